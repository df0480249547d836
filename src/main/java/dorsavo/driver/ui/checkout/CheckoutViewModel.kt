/*
 * Drives the checkout screen for one order by turning each user step into a CheckoutStateAction
 * that a ReducerStore applies to a single CheckoutState. The SavedStateHandle keeps the order and
 * the selected payment methods, so a recreated view model can restore them. Checkout runs in a
 * fixed order: prepareCheckoutOrder validates payments, checkSignatureAndProceed either asks for a
 * signature or goes on, and proceedCheckoutOrder calls markOrderAsPaid. markOrderAsPaid sends the
 * editable payment methods to the order repository and reduces either a success or a Failure
 * action.
 */
package dorsavo.driver.ui.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.launch
import kotlin.math.abs

class CheckoutViewModel(
  val orderId: Int,
  private val order: Order?,
  private val state: SavedStateHandle,
  private val repositoryOrder: OrderRepository,
  private val repositoryGlobal: GlobalRepository,
  private val paymentMethodFactory: PaymentMethodFactory
) : ViewModel() {

  /**
   * The order comes from the constructor if given, otherwise from the saved "order" key. The
   * selection is restored from "selected_pm", or starts as an empty list.
   */
  val checkoutState = (::checkoutStateActionReducer).let { reducer ->
    CheckoutState(
      orderId = orderId,
      order = order ?: state.get("order"),
      selectedPaymentMethods = (state.get<MutableList<PaymentMethod>>("selected_pm")
        ?: mutableListOf())
    ).let {
      ReducerStore(reducer, it)
    }
  }

  init {
    // This runs only for an order passed to the constructor. An order restored from saved state
    // does not reload payment methods or credits here.
    order?.run {
      loadAvailablePaymentMethods(order)
      applySweedeCredits(order)

      this@CheckoutViewModel.state["order"] = order
    }

    // load global settings.
    loadSignatureRequirement()
  }

  fun refreshLiveData() {
    checkoutState.reduce(CheckoutStateAction.RefreshLiveData)
  }

  /**
   * The index is passed to the reducer as is, with -1 as the default.
   */
  fun applyPaymentMethod(paymentMethod: PaymentMethod, index: Int = -1) {
    checkoutState.reduce(CheckoutStateAction.ApplyPaymentMethod(paymentMethod, index))

    // save to saved state
    state.set("selected_pm", checkoutState.value.selectedPaymentMethods)
  }

  /**
   * Cash with a positive used amount changes the result; any other method gets unpaidAmount.
   * Example: balance 100, unpaid 50, cash used 30 and one method selected gives 100. With unpaid
   * 20 and paid 80, it gives 100 - (80 - 30) = 50.
   */
  fun calculateLeftToPay(paymentMethod: PaymentMethod): Double {
    val checkoutState = checkoutState.value
    var defLeftToPay: Double = checkoutState.unpaidAmount

    // cases below apply only for custom cash selector.
    if (paymentMethod.id == PaymentType.CASH && paymentMethod.usedAmount > 0) {
      // default order amount.
      val mainOrderAmount = checkoutState.order?.balance ?: 0.0

      if (defLeftToPay > paymentMethod.usedAmount) {
        defLeftToPay = if (checkoutState.selectedPaymentMethods.size == 1) {
          // one pay method -> max
          mainOrderAmount
        } else {
          defLeftToPay
        }
      } else {
        defLeftToPay = mainOrderAmount - (checkoutState.paidAmount - paymentMethod.usedAmount)
      }
    }

    return defLeftToPay
  }

  fun deletePaymentMethod(paymentMethod: PaymentMethod) {
    checkoutState.reduce(CheckoutStateAction.DeletePaymentMethod(paymentMethod))
  }

  /**
   * Progress is switched on before the coroutine starts. An error from the repository is reduced
   * as a Failure action.
   */
  fun markOrderAsPaid(order: Order) {
    checkoutState.reduce(CheckoutStateAction.Progress(true))

    viewModelScope.launch {
      when (val result = getEditablePaymentMethods()) {
        is Ok -> {
          // build request for marking the order as paid.
          when (val paidResult = repositoryOrder.markAsPaid(order.runId, order.id, result.value)) {
            is Ok -> {
              // on to complete screen
              checkoutState.reduce(CheckoutStateAction.OnCheckoutSucceed)
            }
            is Err -> checkoutState.reduce(CheckoutStateAction.Failure(paidResult.error))
          }
        }
        is Err -> checkoutState.reduce(CheckoutStateAction.Failure(result.error))
      }
    }
  }

  /**
   * The five payment types are built in this fixed order and replace the available list in one
   * action.
   */
  fun loadAvailablePaymentMethods(order: Order) {
    listOf(
      paymentMethodFactory.getForOrder(PaymentType.CASH, order),
      paymentMethodFactory.getForOrder(PaymentType.CC_TERMINAL, order),
      paymentMethodFactory.getForOrder(PaymentType.SWEEDE_CREDIT, order),
      paymentMethodFactory.getForOrder(PaymentType.STORE_CREDIT, order),
      paymentMethodFactory.getForOrder(PaymentType.CHECK, order)
    ).also {
      checkoutState.reduce(CheckoutStateAction.SetAvailablePaymentMethods(it))
    }
  }

  fun applySweedeCredits(order: Order) {
    // check if applied sweede
    if (order.appliedSweedeCredits > 0.0) {
      // Marking the credit as not editable keeps it out of getEditablePaymentMethods. It also
      // skips the sweede pin check in validatePayment. It is placed at index 0.
      val credits = paymentMethodFactory.getForOrder(PaymentType.SWEEDE_CREDIT, order).copy(editable = false)

      applyPaymentMethod(credits, 0)
    }
  }

  fun getEditablePaymentMethods(): Result<List<PaymentMethod>, ErrorWrapper> {
    // Only editable methods are sent for payment. An empty result falls back to a single cash
    // method.
    return checkoutState.value.selectedPaymentMethods.filter { it.editable }
      .ifEmpty {
        listOf(PaymentMethod(PaymentType.CASH)) // default cash if nothing selected
      }
      .run { Ok(this) }
  }

  fun isPaymentsAvailable(): Boolean {
    val checkoutState = checkoutState.value

    // This returns true when at least one enabled method has no selected entry with the same id.
    return checkoutState.availablePaymentMethods.any { paymentMethod ->
      paymentMethod.enabled && checkoutState.selectedPaymentMethods.none {
        it.id == paymentMethod.id
      }
    }
  }

  fun loadSignatureRequirement() {
    viewModelScope.launch {
      // On failure nothing is reduced, so requireSignature keeps its current value.
      val result = repositoryGlobal.getCompany()
      if (result is Ok) {
        checkoutState.reduce(CheckoutStateAction.SetSignatureRequired(result.value.enabledReceiptSignature))
      }
    }
  }

  fun checkSignatureAndProceed() {
    // 1. check if already uploaded
    val isSignatureMissing =
      checkoutState.value.requireSignature && !checkoutState.value.signatureUploaded

    when (isSignatureMissing) {
      true -> checkoutState.reduce(CheckoutStateAction.OpenSignature)
      false ->
        // 2. proceed to checkout
        proceedCheckoutOrder()
    }
  }

  fun validatePayment(): Result<Unit, ErrorWrapper> {
    val checkoutState = checkoutState.value
    // A negative unpaid amount is an overpayment, which is change to give back. For example,
    // unpaid -15 means change 15. With cash used 10 this returns CashTooSmallForChange, and with
    // no cash selected it returns CashNotFound.
    val changeAmount = checkoutState.unpaidAmount.let {
      if (it < 0) {
        return@let abs(it)
      }

      return@let 0.0
    }

    if (changeAmount > 0.0) {
      val cash = checkoutState.selectedPaymentMethods.firstOrNull { it.id == PaymentType.CASH }
        ?: return Err(ErrorWrapper.Order.Checkout.CashNotFound)

      if (changeAmount > cash.usedAmount) return Err(ErrorWrapper.Order.Checkout.CashTooSmallForChange)
    }

    // if sweede enabled, check sweede pin
    checkoutState.selectedPaymentMethods.firstOrNull { it.id == PaymentType.SWEEDE_CREDIT }
      ?.also {
        // Only an editable sweede entry needs a pin, so credits applied in init pass this check.
        if (it.editable && it.sweedePin.isNullOrEmpty()) {
          return Err(ErrorWrapper.Order.Checkout.SweedePin)
        }
      }

    return Ok(Unit)
  }

  fun updateSweedePin(pin: String) {
    // The pin is written into the selected entries in place. No action is reduced.
    checkoutState.value.selectedPaymentMethods.filter { it.id == PaymentType.SWEEDE_CREDIT }
      .forEach {
        it.sweedePin = pin
      }
  }

  fun showPaymentMethodSelectorIfNeeded() {
    // This checks the constructor order and opens the selector only when its balance is above
    // zero.
    order?.also {
      if (it.balance > 0.0) {
        openPaymentMethodSelector()
      }
    }
  }

  fun openPaymentMethodSelector() {
    checkoutState.reduce(CheckoutStateAction.OpenPaymentMethodSelector)
  }

  fun openSweedePinDialog() {
    checkoutState.reduce(
      CheckoutStateAction.ShowSweedePinDialog(
        order?.patient?.id ?: -1,
        checkoutState.value.selectedPaymentMethods
      )
    )
  }

  fun showAmountDialog(paymentMethod: PaymentMethod) {
    checkoutState.reduce(CheckoutStateAction.ShowAmountDialog(paymentMethod))
  }

  fun setSignatureUploaded(signatureUploaded: Boolean) {
    checkoutState.reduce(CheckoutStateAction.SetSignature(signatureUploaded))
  }

  fun prepareCheckoutOrder() {
    // Validation runs before the signature check, and a validation error is reported as a Failure
    // action.
    viewModelScope.launch {
      when (val result = validatePayment()) {
        is Ok -> checkSignatureAndProceed()
        is Err -> checkoutState.reduce(CheckoutStateAction.Failure(result.error))
      }
    }
  }

  fun proceedCheckoutOrder() {
    // This reads the order from state, which may have been restored. A null order is reported as
    // NotFound.
    checkoutState.value.order?.also {
      markOrderAsPaid(it)
    } ?: run {
      checkoutState.reduce(CheckoutStateAction.Failure(ErrorWrapper.Order.NotFound))
    }
  }
}
