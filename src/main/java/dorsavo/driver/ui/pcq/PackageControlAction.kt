package dorsavo.driver.ui.pcq

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.utils.Action

/**
 * Actions emitted by the package-control screen, covering the progress flag, failure, fulfillment
 * result and quantity changes.
 */
sealed class PackageControlAction : Action {
    class Progress(val progress: Boolean) : PackageControlAction()
    class Failure(val error: ErrorWrapper) : PackageControlAction()

    /**
     * @param items result items after fulfillment
     */
    class Success(val items: List<FulfillmentItem>) : PackageControlAction()

    /**
     * @param position position of package item
     * @param qty selected quantity
     */
    class AddQty(val position: Int, val qty: Int) : PackageControlAction()
}
