/*
 * Holds the immutable fulfillment screen state that fulfillmentReducer replaces on each action:
 * the loaded order, the item rows to show, a progress flag, and nullable Event fields carrying
 * one-time signals.
 */
package dorsavo.driver.ui.fulfillment

import dorsavo.driver.data.exception.BarcodeError
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.ui.fulfillment.adapter.FulfillmentItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State
import kotlin.Unit

/**
 * Every field has a default, so FulfillmentState() means no order, no items, no pending signals
 * and no progress. The reducer never sets an event field back to null; it only replaces it with a
 * new Event.
 */
data class FulfillmentState(
    val order: Order? = null,
    val fulfillmentItems: List<FulfillmentItemView> = emptyList(),

    val onBarcodePackagesEvent: Event<BarcodePackage>? = null,
    val onFulfillByPackageEvent: Event<FulfillmentItem>? = null,

    val onManualPackageEvent: Event<OrderItem>? = null,

    val onCancelRequestedEvent: Event<Unit>? = null,
    val onResultEvent: Event<Boolean>? = null,
    val onTimeIsUpEvent: Event<Unit>? = null,
    val onBarcodeErrorEvent: Event<BarcodeError>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State
