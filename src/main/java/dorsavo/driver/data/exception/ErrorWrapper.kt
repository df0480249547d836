/*
 * Models failures as a closed hierarchy of error values, so a `when` over ErrorWrapper can be
 * checked for exhaustiveness. Most cases are singleton objects with no message, while classes
 * carry data such as codes, amounts, positions or package lists. Nested sealed groups let callers
 * match a whole area, such as any Login error, or a single case.
 */
package dorsavo.driver.data.exception

import dorsavo.driver.core.utils.Permission
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.OrderItem

/**
 * message is null unless a subclass forwards text to it, so code that displays errors needs a
 * fallback for null.
 */
sealed class ErrorWrapper(val message: String? = null) {

    /**
     * code is -1 when the caller supplies none.
     */
    class ServerError(error: String? = null, val code: Int = -1) : ErrorWrapper(error)

    object NotFound : ErrorWrapper()

    object DeviceTokenNotFound : ErrorWrapper()

    object InvalidEmail : ErrorWrapper()

    object InvalidPin : ErrorWrapper()

    object InvalidPassword : ErrorWrapper()

    class InvalidAmount(val amount: Double = 0.0, error: String? = null) : ErrorWrapper(error)

    object Rooted : ErrorWrapper()

    /**
     * The throwable is not forwarded, so message stays null and any text must be read from
     * throwable itself.
     */
    class ThrowableError(val throwable: Throwable) : ErrorWrapper()

    sealed class Register : ErrorWrapper() {
        /**
         * This is a separate object from the top-level NotFound, so matching ErrorWrapper.NotFound
         * does not catch it; the same holds for Order, Company, Run and Bag.
         */
        object NotFound : Register()

        object Inactive : Register()

        sealed class Activation : Register() {
            object NameIsEmpty : Activation()

            object LimitExceed : Activation()

            object OfficeNotSelected : Activation()
        }
    }

    sealed class Printer(message: String? = null) : ErrorWrapper(message) {
        object NoDefault : Printer()

        class General(error: String? = null, val code: Int = -1) : Printer(error)

        /**
         * error is kept as its own property and also passed up as message, so both hold the same
         * text.
         */
        class OpenBluetoothSettings(val error: String? = null) : Printer(error)
    }

    sealed class Order(message: String? = null) : ErrorWrapper(message) {
        object NotFound : Order()

        class VerificationError(error: String?) : Order(error)

        /**
         * Checkout is declared inside Order but extends ErrorWrapper directly, so an `is Order`
         * check does not match its cases, and none of them carry a message.
         */
        sealed class Checkout : ErrorWrapper() {

            object SweedePin : Checkout()

            object CashNotFound : Checkout()

            object CashTooSmallForChange : Checkout()

            object EmptySignature : Checkout()

            object SmallSignature : Checkout()

        }
    }

    sealed class Company : ErrorWrapper() {
        object NotFound : Company()
    }

    sealed class Run : ErrorWrapper() {
        object NotFound : Run()
    }

    sealed class Bag : ErrorWrapper() {
        object NotFound : Bag()

        object HistoryNotFound : Bag()
    }

    sealed class Fulfillment : ErrorWrapper() {
        class ManualPackageSelection(val position: Int) : Fulfillment()

        class MetrcPackageSelection(val position: Int) : Fulfillment()

        class NeedPackageSelection(val item: OrderItem, val packages: List<Package>) : Fulfillment()

        object NeedPackageByBarcodeSelection : Fulfillment()

        object Expired : Fulfillment()
    }

    sealed class Login : ErrorWrapper() {
        object SetupCompany : Login()

        object CompanyTrial : Login()

        object CompanyUnpaidInvoice : Login()

        class PermissionError(val permission: Permission) : Login()
    }

}
