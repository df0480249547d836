/*
 * Shows a run's history as swipeable tabs in a ViewPager2 that is kept in step with a toolbar
 * segmented control. The run id from the navigation arguments is handed to an activity-scoped view
 * model in onCreate, before any view exists. Page swipes move the control through
 * onPageChangedCallback, and control taps move the pager.
 */
package dorsavo.driver.ui.history

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentHistoryBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HistoryFragment : BaseFragment(R.layout.fragment_history) {

    private val navArgs: HistoryFragmentArgs by navArgs()

    private val viewModel by sharedViewModel<RunHistoryViewModel>()

    private val binding by viewBinding(FragmentHistoryBinding::bind)

    /**
     * Held in a field so the same instance can be unregistered and registered again.
     */
    private val onPageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.toolbar.segmentedControl.setSelectedIndex(position)
        }
    }

    override fun initViews() {
        with(binding.vpCurrentHistory) {
            adapter = HistoryTabPagerAdapter(this@HistoryFragment)
            isUserInputEnabled = true
        }
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setRunId(navArgs.runId)
    }

    override fun onDestroyView() {
        // Removed before the view goes away so the pager no longer calls into this fragment's
        // binding.
        binding.vpCurrentHistory.unregisterOnPageChangeCallback(onPageChangedCallback)
        super.onDestroyView()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.setTitle(R.string.run_history_title)
            toolbar.initLeftButton(R.drawable.ic_back_arrow_icon) {
                findNavController().popBackStack()
            }
            toolbar.segmentedControl.setOnSelectedOptionChangeCallback { index ->
                vpCurrentHistory.apply {
                    // Detached during the programmatic move so onPageSelected does not push the
                    // index back into the control that sent it.
                    unregisterOnPageChangeCallback(onPageChangedCallback)
                    setCurrentItem(index)
                    registerOnPageChangeCallback(onPageChangedCallback)
                }
            }
            vpCurrentHistory.registerOnPageChangeCallback(onPageChangedCallback)
        }
    }
}
