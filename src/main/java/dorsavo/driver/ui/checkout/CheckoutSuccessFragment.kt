/*
 * Shows the confirmation screen after a delivery, putting the order number from the navigation
 * arguments into its text. The next-order button and the system back press both pop back to the
 * run screen, removing the destinations above it; only the button also logs an analytics event.
 */
package dorsavo.driver.ui.checkout

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentCheckoutSuccessBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding

class CheckoutSuccessFragment : BaseFragment(R.layout.fragment_checkout_success, true) {

    private val args by navArgs<CheckoutSuccessFragmentArgs>()
    private val binding by viewBinding(BindingFunction)
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            popToRunFragment()
        }
    }

    override fun initViews() = with(binding) {
        btnNextOrder.setOnClickListener {
            popToRunFragment()
            eventTracker.trackEvent(TrackEvent("Run_order_delivered_next_order"))
        }
        tvSuccessText.text =
            getString(R.string.format_order_success_delivered, args.orderNumber)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed,
        // instead of leaving it active on the activity.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun popToRunFragment() {
        // Passing false as inclusive keeps the run screen itself on the stack as the new top
        // destination.
        findNavController().popBackStack(R.id.runFragment, false)
    }

    private object BindingFunction : (View) -> FragmentCheckoutSuccessBinding {
        override fun invoke(view: View) = FragmentCheckoutSuccessBinding.bind(view)
    }
}
