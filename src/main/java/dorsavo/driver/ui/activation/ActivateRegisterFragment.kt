/*
 * Shows the two device activation choices, assign and reassign, each as a view that navigates to
 * its own destination and logs an analytics event when clicked. The view model is obtained with
 * the activation graph id, so screens in that graph can share it. initViews sets up the toolbar
 * and both choice views. registerObservers binds two state streams: activateState drives the
 * assign count, the toolbar progress and error handling, while reassignState drives only the
 * reassign count.
 */
package dorsavo.driver.ui.activation

import android.view.View
import androidx.navigation.fragment.findNavController
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentActivateRegisterBinding
import dorsavo.driver.ext.sharedGraphViewModel
import dorsavo.driver.ui.activation.view.ActivationType
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding

class ActivateRegisterFragment : BaseFragment(R.layout.fragment_activate_register, true) {

    private val binding by viewBinding(FragmentActivateRegisterBinding::bind)
    /**
     * Requested with R.id.navigationActivation, so the instance is tied to that navigation graph
     * rather than to this fragment alone.
     */
    private val viewModel by sharedGraphViewModel<ActivateRegisterViewModel>(R.id.navigationActivation)

    private fun onAssignClicked(view: View) {
        // Uses the same action id that ActivateRegisterFragmentDirections wraps, navigating by id
        // instead of through the directions class.
        findNavController().navigate(R.id.action_activateRegisterFragment_to_assignFragment)
        eventTracker.trackEvent(TrackEvent("Activation_activate_new_device"))
    }

    private fun onReassignClicked(view: View) {
        findNavController().navigate(R.id.action_activateRegisterFragment_to_reassignFragment)
        eventTracker.trackEvent(TrackEvent("Activation_reassign_register"))
    }

    override fun initViews() {
        binding.toolbar.run {
            setTitle(R.string.title_activate_register)
            // The back arrow pops this screen with navigateUp instead of navigating to a fixed
            // destination.
            initLeftButton(icon = R.drawable.ic_back_arrow_icon) {
                findNavController().navigateUp()
            }
        }
        binding.vAssign.run {
            initAs(ActivationType.ASSIGN)
            setOnClickListener(::onAssignClicked)
        }

        binding.vReassign.run {
            initAs(ActivationType.REASSIGN)
            setOnClickListener(::onReassignClicked)
        }
    }

    private fun onActivateStateChanged(state: ActivateRegisterState) {
        // availableCount is null until a Success or LimitExceed failure is reduced; after
        // LimitExceed it is 0, meaning no devices are available.
        binding.vAssign.invalidateView(ActivationType.ASSIGN, count = state.availableCount)
        // inProgress defaults to true in ActivateRegisterState, so the toolbar progress shows
        // until the first Success or Failure sets it to false.
        showProgress(state.inProgress)
        handleError(state.error)
    }

    override fun registerObservers() {
        super.registerObservers()
        // Both observers use viewLifecycleOwner, so they are tied to the view's lifecycle rather
        // than the fragment's.
        viewModel.activateState.observe(viewLifecycleOwner, ::onActivateStateChanged)
        viewModel.reassignState.observe(viewLifecycleOwner, ::onReassignStateChanged)
    }

    private fun onReassignStateChanged(reassignState: ReassignState) {
        // A null list gives a null count, while an empty list gives 0.
        binding.vReassign.invalidateView(ActivationType.REASSIGN, count = reassignState.data?.size)
    }

    private fun showProgress(shown: Boolean) {
        binding.toolbar.showProgress(shown)
    }
}
