/*
 * A closed set of reassign-screen actions. Because the class is sealed, a when over them can cover
 * every case without an else branch.
 */
package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.ui.activation.adapter.ReassignItemView
import dorsavo.driver.utils.Action

sealed class ReassignStateAction : Action {
    class Failure(val error: ErrorWrapper) : ReassignStateAction()
    object Reassigned : ReassignStateAction()
    class Progress(val progress: Boolean) : ReassignStateAction()
    class RegisterList(val list: List<ReassignItemView>) : ReassignStateAction()
}
