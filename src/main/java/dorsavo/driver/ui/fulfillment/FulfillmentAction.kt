/*
 * Defines the messages that drive the fulfillment screen's state, each holding only the payload
 * its change needs. Progress and Failure mirror the other screens' actions, while the rest carry
 * scan, order and item data or, as objects, nothing at all.
 */
package dorsavo.driver.ui.fulfillment

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.fulfillment.adapter.FulfillmentItemView
import dorsavo.driver.utils.Action

/**
 * Inputs to fulfillmentReducer.
 */
sealed class FulfillmentAction : Action {
    class Progress(val progress: Boolean) : FulfillmentAction()
    class Failure(val error: ErrorWrapper) : FulfillmentAction()
    /**
     * Unlike Failure, this also carries the barcode whose scan failed.
     */
    class ScanBarcodeFailure(val error: ErrorWrapper, val barcode: String) : FulfillmentAction()
    class SetOrder(val order: Order, val fulfillmentItems: List<FulfillmentItemView>) : FulfillmentAction()
    class SetFulfillmentItems(val fulfillmentItems: List<FulfillmentItemView>) : FulfillmentAction()
    /**
     * Pairs a scanned barcode with the packages found for it.
     */
    class SetBarcodePackages(val barcode: String, val packages: List<Package>) : FulfillmentAction()
    class FulfillItem(val fulfillmentItem: FulfillmentItem) : FulfillmentAction()
    class SetResult(val isFulfilled: Boolean) : FulfillmentAction()
    /**
     * Payload-free actions are single objects, so a when can match them by equality without an is
     * check.
     */
    object OnCancelRequested : FulfillmentAction()
    object TimeIsUpEvent : FulfillmentAction()
}
