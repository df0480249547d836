/*
 * Shows a fulfillment help layout as a dialog with a transparent theme over the current screen,
 * and closes it by navigating up when its root view is tapped.
 */
package dorsavo.driver.ui.fulfillment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentFulfillmentHelpBinding
import dorsavo.driver.ui.base.viewBinding

class FulfillmentHelpFragment : DialogFragment(R.layout.fragment_fulfillment_help) {

    private val binding by viewBinding(FragmentFulfillmentHelpBinding::bind)

    override fun getTheme() = R.style.TransparentDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener sits on the root view, so any tap that no child view consumes pops this
        // dialog off the back stack through the navigation controller.
        binding.root.setOnClickListener { findNavController().navigateUp() }
    }

}
