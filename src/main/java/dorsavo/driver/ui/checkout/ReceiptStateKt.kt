/*
 * Computes the next ReceiptState by copying only the fields an action touches, so orderId and the
 * untouched fields carry over. Each outcome clears its own busy flag and wraps its result in a new
 * Event. Error clears all three flags.
 */
@file:JvmName("ReceiptStateKt")

package dorsavo.driver.ui.checkout

import dorsavo.driver.utils.Event
import kotlin.Unit

/**
 * Example: a state with emailInProgress true plus SetReceiptSent(address) yields emailInProgress
 * false, with eventReceiptSent holding that address. SetReceipt stores the bitmap and also clears
 * printInProgress.
 */
internal fun receiptStateReducer(
    old: ReceiptState,
    action: ReceiptStateAction
) : ReceiptState = when (action) {
    is ReceiptStateAction.SetReceiptClosed -> old.copy(
        eventReceiptClosed = Event(Unit)
    )
    is ReceiptStateAction.SetReceiptSent -> old.copy(
        emailInProgress = false,
        eventReceiptSent = Event(action.email)
    )
    is ReceiptStateAction.SetReceipt -> old.copy(
        receipt = action.receipt,
        printInProgress = false
    )
    is ReceiptStateAction.PrintSucceed -> old.copy(
        printInProgress = false,
        eventReceiptPrinted = Event(Unit)
    )
    is ReceiptStateAction.UpdateFinishingProgress -> old.copy(
        inProgress = action.progress
    )
    is ReceiptStateAction.UpdateEmailProgress -> old.copy(
        emailInProgress = action.progress
    )
    is ReceiptStateAction.UpdatePrintProgress -> old.copy(
        printInProgress = action.progress
    )
    is ReceiptStateAction.Progress -> old.copy(
        inProgress = action.progress
    )
    is ReceiptStateAction.Error -> old.copy(
        error = Event(action.error),
        emailInProgress = false,
        printInProgress = false,
        inProgress = false
    )
}
