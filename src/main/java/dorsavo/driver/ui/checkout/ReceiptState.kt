/*
 * Immutable snapshot of the receipt screen for one order. It keeps separate busy flags for
 * emailing, printing and general work, plus one-shot Event fields for printed, closed, sent and
 * error outcomes.
 */
package dorsavo.driver.ui.checkout

import android.graphics.Bitmap
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State
import kotlin.Unit

/**
 * Only orderId is required, so a new state starts idle with no bitmap.
 */
internal data class ReceiptState(
    val orderId: Int,
    val emailInProgress: Boolean = false,
    val receipt: Bitmap? = null,
    val printInProgress: Boolean = false,
    val eventReceiptPrinted: Event<Unit>? = null,
    val eventReceiptClosed: Event<Unit>? = null,
    val eventReceiptSent: Event<String>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State
