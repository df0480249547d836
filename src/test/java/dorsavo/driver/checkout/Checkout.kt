package dorsavo.driver.checkout

import android.view.View
import androidx.fragment.app.DialogFragment
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.order.atFirstStop
import dorsavo.driver.order.clickText
import dorsavo.driver.order.openCurrentOrder
import dorsavo.driver.ui.global.view.AmountView
import dorsavo.stubs.backend.BackendState
import org.json.JSONObject

/** From the first stop's order H-1003 to its checkout, where the payment method selector opens. */
fun AppTest.openCheckout(setUp: BackendState.() -> Unit = {}) {
    atFirstStop(setUp)
    openCurrentOrder()
    clickText(context.getString(R.string.button_check_out))
    waitFor(R.id.checkoutFragment)
}

/** Picks [method] in the open selector and enters [cents] in its amount sheet (else keeps what is offered). */
fun AppTest.pay(method: Int, cents: Long? = null) {
    clickText(context.getString(method))
    lateinit var sheet: View
    // as? keeps the wait going while the sheet's tag is not yet present. The sheet's view is
    // captured once it is shown.
    waitUntil { (screen().childFragmentManager.findFragmentByTag("amount_dialog") as? DialogFragment)?.view?.also { sheet = it } != null }
    // The amount is typed as whole cents, for example 1000 for 10.00.
    cents?.let { sheet.findViewById<AmountView>(R.id.vAmount).etAmount.setText(it.toString()) }
    sheet.findViewById<View>(R.id.btnAmountDone).performClick()
    // This lets the sheet close and the checkout screen update.
    pass()
}

/** The checkouts the stand-in took. */
fun AppTest.payments(): List<JSONObject> = backendState { payments.toList() }
