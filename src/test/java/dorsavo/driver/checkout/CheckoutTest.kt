/*
 * Walks order H-1003 from the first stop through checkout to the receipt. It covers cash with
 * change, a shortfall that blocks payment, credits that need the patient's PIN, and a signature
 * taken before the receipt. Each test opens the screen with openCheckout, picks a method with pay,
 * then checks both the screen and the backend's payments and order state.
 */
package dorsavo.driver.checkout

import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.order.clickText
import dorsavo.driver.order.findText
import dorsavo.driver.order.shown
import dorsavo.driver.ui.checkout.view.SignatureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.roundToLong

class CheckoutTest : AppTest() {

    @Test
    fun paysInCashWithChange() {
        openCheckout()
        // The amount is derived from the backend's balance: a balance of 42.5 gives (42.5 + 10) ×
        // 100 = 5250 cents. roundToLong keeps a value like 5249.9999 from losing a cent.
        val due = order(1003).getDouble("balance")
        pay(R.string.payment_method_cash, cents = ((due + 10) * 100).roundToLong())
        waitUntil { findText(context.getString(R.string.text_change)) != null }
        // The change must be exactly the extra 10, formatted with the app's own toCurrency, so
        // locale formatting matches.
        assertEquals(10.0.toCurrency(), view<TextView>(R.id.tvChangeAmount).text.toString())
        click(R.id.btnMarkAsPaid)
        waitFor(R.id.receiptFragment)
        val paid = payments().single()
        assertEquals(10.0, paid.getDouble("change"), 0.001)
        // In the payment list sent to the server, cash has method id 1; the credits test below
        // expects id 6.
        assertEquals(1, paid.getJSONArray("payments").getJSONObject(0).getInt("id"))
        assertEquals("delivered", order(1003).getString("state"))
    }

    @Test
    fun unpaidBalanceIsRefused() {
        openCheckout()
        // Paying 1000 cents by check is expected to fall short of the balance. The screen then
        // asks for more, keeps the button disabled, sends no payment and leaves the order
        // in_transit.
        pay(R.string.payment_method_check, cents = 1000)
        waitUntil { findText(context.getString(R.string.text_more_to_pay)) != null }
        assertFalse(view<Button>(R.id.btnMarkAsPaid).isEnabled)
        assertTrue(payments().isEmpty())
        assertEquals("in_transit", order(1003).getString("state"))
    }

    @Test
    fun sweedeCreditsNeedThePatientsPin() {
        // Credits are set on both the patient record and the order's embedded patient object, and
        // the method is allowed on the order, before the checkout opens.
        openCheckout {
            patient(303).put("availablePotifyCredits", 100)
            order(1003).put("allowPaymentMethodPotifyCredits", true).getJSONObject("patient").put("availablePotifyCredits", 100)
        }
        pay(R.string.payment_method_sweede_credit)
        waitFor(R.id.sweedePinFragment)
        shown<EditText>(R.id.etSweedePin).setText("1111")
        shown<Button>(R.id.btnCheckPin).performClick()
        // The backend rejects PIN 1111 with "Invalid PIN" and accepts 2222. After the error is
        // dismissed, the second PIN returns to checkout.
        waitUntil { findText("Invalid PIN") != null }
        clickText(context.getString(R.string.button_ok))
        shown<EditText>(R.id.etSweedePin).setText("2222")
        shown<Button>(R.id.btnCheckPin).performClick()
        waitFor(R.id.checkoutFragment)
        click(R.id.btnMarkAsPaid)
        waitFor(R.id.receiptFragment)
        val paid = payments().single().getJSONArray("payments").getJSONObject(0)
        assertEquals(6, paid.getInt("id"))
        // The accepted PIN travels with the payment as potify_pin.
        assertEquals("2222", paid.getString("potify_pin"))
    }

    @Test
    fun signatureIsUploadedBeforeCheckout() {
        // Turning on the company's receipt signature makes the mark-as-paid step go to the
        // signature screen instead of straight to the receipt.
        openCheckout { company.put("enabled_receipt_signature", true) }
        pay(R.string.payment_method_cash)
        click(R.id.btnMarkAsPaid)
        waitFor(R.id.signatureFragment)
        val pad = view<SignatureView>(R.id.vSignature)
        fun touch(action: Int, k: Int) {
            // x moves from 5% of the width by 4.5% per step, so k = 20 lands at 95%. y cycles
            // through 40%, 50% and 60% of the height by k % 3, drawing a zigzag stroke.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pad.width * (0.05f + 0.045f * k), pad.height * (0.4f + 0.1f * (k % 3)), 0))
            // Advancing the looper and sleeping between points lets the view handle each event
            // with its own timing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 20)
        click(R.id.btnSignatureDone)
        waitFor(R.id.receiptFragment)
        // The signature is stored under order id 1003, and the single payment is for the same
        // order.
        assertTrue(backendState { signatures.containsKey(1003) })
        assertEquals(1003, payments().single().getInt("externalOrderId"))
    }
}
