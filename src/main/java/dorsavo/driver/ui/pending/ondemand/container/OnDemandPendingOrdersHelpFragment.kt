/*
 * Shows help text as a dialog over the tab that opened it: the pending text for PENDING and the
 * accepted-orders text for any other value. A tap on the root view navigates up, which closes the
 * dialog.
 */
package dorsavo.driver.ui.pending.ondemand.container

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dorsavo.driver.R

/**
 * Help overlay for the tab it was opened from; a tap anywhere closes it.
 */
class OnDemandPendingOrdersHelpFragment : DialogFragment(R.layout.fragment_pending_orders_help) {

    private val args by navArgs<OnDemandPendingOrdersHelpFragmentArgs>()

    override fun getTheme() = R.style.TransparentDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvHelp).setText(
            if (args.pendingScreen == PendingHelpScreen.PENDING) R.string.help_pending_orders
            else R.string.help_accepted_orders
        )
        // navigateUp pops this dialog destination and returns to the tab beneath it.
        view.setOnClickListener { findNavController().navigateUp() }
    }
}
