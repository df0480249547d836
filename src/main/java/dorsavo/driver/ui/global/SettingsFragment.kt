/*
 * Hosts SettingsContentFragment in its flSettingsContent container and sets the toolbar title.
 */
package dorsavo.driver.ui.global

import android.os.Bundle
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentSettingsBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, the child fragment manager restores the existing content fragment
        // itself. Adding it again here would stack a second copy on top.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.flSettingsContent,
                    SettingsContentFragment(),
                    "settings"
                )
                .commit()
        }
    }

    override fun initViews() {
        binding.toolbar.setTitle(R.string.title_settings)
    }
}
