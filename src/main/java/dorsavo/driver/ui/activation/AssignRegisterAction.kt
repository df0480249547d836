package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.ui.activation.adapter.AssignItemView
import dorsavo.driver.utils.Action

/**
 * Actions for the assign flow; OfficeListReceived carries items already mapped for the adapter,
 * and RegisterAssigned is a singleton since it holds no data.
 */
sealed class AssignRegisterAction : Action {

    /** Available offices list retrieved */
    class OfficeListReceived(val list: List<AssignItemView>) : AssignRegisterAction()

    /** Office selected by user */
    class OfficeSelected(val office: OfficeList) : AssignRegisterAction()

    /** Register successfully assigned */
    object RegisterAssigned : AssignRegisterAction()

    /** Failed with error */
    class Failure(val error: ErrorWrapper) : AssignRegisterAction()

    /** Progress state changed */
    class Progress(val progress: Boolean) : AssignRegisterAction()
}
