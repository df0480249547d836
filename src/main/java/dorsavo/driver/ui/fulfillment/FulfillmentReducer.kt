/*
 * Computes the next FulfillmentState from the previous state and one action, returning a copy in
 * which only the fields that action names change. One-shot signals such as errors, barcode
 * results, package lookups, cancel and time-up notices are wrapped in new Event objects. A
 * repeated dispatch therefore still produces a distinct value, even when the payload is the same.
 * The JvmName annotation lets Java callers reach this function through the class name
 * FulfillmentStateKt.
 */
@file:JvmName("FulfillmentStateKt")

package dorsavo.driver.ui.fulfillment

import dorsavo.driver.data.exception.BarcodeError
import dorsavo.driver.utils.Event
import kotlin.Unit

/**
 * Every branch builds its result with copy and never mutates old, so fields such as order and
 * fulfillmentItems survive actions that do not mention them.
 */
fun fulfillmentReducer(old: FulfillmentState, action: FulfillmentAction): FulfillmentState {
    // Failure, SetOrder and SetBarcodePackages reset inProgress to false, ending progress started
    // by Progress(true). ScanBarcodeFailure and the other event branches leave the flag as it was.
    return when (action) {
        is FulfillmentAction.Progress -> old.copy(
            inProgress = action.progress
        )
        is FulfillmentAction.Failure -> old.copy(
            error = Event(action.error),
            inProgress = false
        )
        is FulfillmentAction.ScanBarcodeFailure -> old.copy(
            onBarcodeErrorEvent = Event(BarcodeError(action.barcode, action.error))
        )

        is FulfillmentAction.SetOrder -> old.copy(
            order = action.order,
            fulfillmentItems = action.fulfillmentItems,
            inProgress = false
        )
        is FulfillmentAction.SetFulfillmentItems -> old.copy(fulfillmentItems = action.fulfillmentItems)

        is FulfillmentAction.OnCancelRequested -> old.copy(
            onCancelRequestedEvent = Event(Unit)
        )
        is FulfillmentAction.TimeIsUpEvent -> old.copy(
            onTimeIsUpEvent = Event(Unit)
        )
        is FulfillmentAction.SetBarcodePackages -> old.copy(
            onBarcodePackagesEvent = Event(BarcodePackage(action.barcode, action.packages)),
            inProgress = false
        )
        is FulfillmentAction.FulfillItem -> old.copy(
            onFulfillByPackageEvent = Event(action.fulfillmentItem)
        )
        is FulfillmentAction.SetResult -> old.copy( onResultEvent = Event(action.isFulfilled))

    }
}
