package dorsavo.driver.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.run.signIn
import dorsavo.stubs.backend.BackendState
import org.robolectric.shadows.ShadowDialog

/**
 * Register 21 (hub office) on a started run of orders 1003 and 1004, arrived at 1003, signed in
 * and on the run screen; [setUp] edits the stand-in's data first.
 */
fun AppTest.atFirstStop(setUp: BackendState.() -> Unit = {}) {
    backendState {
        // Set before setUp, so setUp may turn signatures back on.
        company.put("enabled_receipt_signature", false)
        setUp()
        // Applied after setUp, so both orders always start verified.
        listOf(1003, 1004).forEach { order(it).put("status", "verified") }
        // Register 21 gets status 1 before the run starts; the run is then read back by the id
        // startRun returns.
        val run = run(startRun(register(21).put("status", 1)).getInt("id"))
        startDelivery(run)
        arrive(run)
    }
    signIn(21)
    waitFor(R.id.runFragment)
}

/** Opens the current stop's order (H-1003) from the run screen's action button. */
fun AppTest.openCurrentOrder() {
    clickText(context.getString(R.string.button_run_action_order_details))
    waitFor(R.id.orderDetailsFragment)
    waitUntil { findText("Alex K.") != null }
}

/** Clicks the shown view whose text is [text] (dialogs first), or the clickable row holding it. */
fun AppTest.clickText(text: String) {
    waitUntil { findText(text) != null }
    var v = findText(text)!!
    // Climbs to the nearest clickable ancestor, since a matching TextView is often a plain child
    // of a clickable row; stops at the root.
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
    pass()
}

/**
 * Showing dialogs in reverse order, then the activity window last, so text in a dialog wins over
 * the same text behind it.
 */
private fun roots(activity: android.app.Activity): List<View> =
    ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed() +
        activity.window.decorView

fun AppTest.findText(text: String): View? {
    fun find(v: View): View? = when {
        // Hidden subtrees are skipped whole; the text must match exactly.
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    pass(0)
    return roots(activity).firstNotNullOfOrNull(::find)
}

/** The shown view with [id], dialogs first. */
fun <T : View> AppTest.shown(id: Int): T {
    waitUntil { roots(activity).any { it.findViewById<View>(id)?.isShown == true } }
    return roots(activity).firstNotNullOf { r -> r.findViewById<T>(id)?.takeIf { it.isShown } }
}
