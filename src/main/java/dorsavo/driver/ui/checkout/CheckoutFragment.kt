/*
 * Runs the checkout screen for one order: it shows the balance, the selected payment methods and
 * any change due or amount still owed, and it enables Mark as paid once the payments cover the
 * balance. Every screen update comes from one CheckoutState observed from CheckoutViewModel, and
 * renderState turns its event fields into dialogs or navigation. Payment dialogs are child
 * fragments whose results come back through the child fragment manager. The signature and Sweede
 * PIN screens are reached by navigation and send their results through the fragment's own result
 * listeners. Mark as paid calls prepareCheckoutOrder, a received signature leads to
 * proceedCheckoutOrder, and a successful checkout opens the receipt.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType
import dorsavo.driver.databinding.FragmentCheckoutBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.checkout.adapter.PaymentMethodItemView
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CheckoutFragment : BaseFragment(
    contentLayoutId = R.layout.fragment_checkout
) {

    private val navArgs: CheckoutFragmentArgs by navArgs()

    // Fragment 1.3.6 gives no default CreationExtras, which the view model's SavedStateHandle is
    // made from; these are the ones later fragments give.
    private val viewModel by viewModel<CheckoutViewModel>(extrasProducer = {
        enableSavedStateHandles()
        MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@CheckoutFragment)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@CheckoutFragment)
            // DEFAULT_ARGS_KEY is only set when the fragment has arguments, so a fragment without
            // arguments gets no default values in its SavedStateHandle.
            arguments?.let { set(DEFAULT_ARGS_KEY, it) }
        }
    }) {
        // Koin passes these two values, in this order, to the view model as creation parameters.
        parametersOf(navArgs.orderId, navArgs.order)
    }

    private val binding by viewBinding(FragmentCheckoutBinding::bind)

    private val paymentMethodAdapter = FastItemAdapter<PaymentMethodItemView>()

    private val onDeletePaymentMethod: (PaymentMethod) -> Unit = { paymentMethod ->
        viewModel.deletePaymentMethod(paymentMethod)
    }

    /**
     * Three checkout errors get their own handling here, and every other error goes to the base
     * fragment's handling.
     */
    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.Order.Checkout.SweedePin -> {
                viewModel.openSweedePinDialog()
            }

            is ErrorWrapper.Order.Checkout.CashNotFound -> {
                showMessage(getString(R.string.error_checkout_payment_amount_greater_order_balance))
            }

            is ErrorWrapper.Order.Checkout.CashTooSmallForChange -> {
                showMessage(getString(R.string.error_checkout_no_cash_in_payment_methods))
            }

            else -> super.handleError(error)
        }
    }

    override fun initViews() = with(binding) {
        rlContent.makeOutlined()
        btnMarkAsPaid.setOnClickListener(::onMarkAsPaidClick)
        btnAddPaymentMethod.setOnClickListener(::onAddPaymentMethodClick)

        rvCheckoutList.layoutManager = LinearLayoutManager(context)
        // The list is replaced on every state render, so with no item animator the rows are
        // swapped without change animations.
        rvCheckoutList.itemAnimator = null
        // Tapping a row asks the view model to reopen the amount dialog for that method; returning
        // false leaves the click not marked as consumed.
        paymentMethodAdapter.onClickListener = { _, _, item, _ ->
            viewModel.showAmountDialog(item.paymentMethod)
            false
        }
        rvCheckoutList.adapter = paymentMethodAdapter

        registerAmountResultListener()
        registerPaymentMethodResultListener()
        registerSignatureListener()
        registerSweedePinListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The selector is only offered on first creation, so it is not opened again when the
        // fragment is restored after recreation.
        if (savedInstanceState == null) {
            viewModel.showPaymentMethodSelectorIfNeeded()
        }
    }

    /**
     * The adapter is a fragment field and outlives the view, so it is detached here to stop it
     * holding on to the old RecyclerView.
     */
    override fun onDestroyView() {
        // Detach the adapter from the view
        binding.rvCheckoutList.adapter = null
        super.onDestroyView()
    }

    override fun registerObservers() {
        super.registerObservers()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and starts
        // them again for a new view.
        viewModel.checkoutState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    /**
     * The order header and change row are drawn first, then each event field is handled, and then
     * the list and the error are applied, all from the same state.
     */
    private fun renderState(state: CheckoutState) {
        renderOrder(state)

        state.eventOpenPaymentMethodSelector?.handleEvent { paymentMethods ->
            showPaymentMethodSelector(paymentMethods)
        }

        state.eventSignatureReceived?.handleEvent {
            viewModel.proceedCheckoutOrder()
        }

        state.eventCheckoutSucceed?.handleEvent {
            // The receipt is only opened when the state holds an order.
            state.order?.let {
                navigateWithDelay(CheckoutFragmentDirections.actionCheckoutFragmentToReceiptFragment(it))
            }
        }

        state.eventOpenSignature?.handleEvent {
            navigateWithDelay(
                CheckoutFragmentDirections.actionCheckoutFragmentToSignatureFragment(
                    state.orderId,
                    state.order?.number.orEmpty()
                )
            )
        }

        state.eventOpenAmountDialog?.handleEvent(::openAmountDialog)
        state.eventOpenSweedePinDialog?.handleEvent { (patientId, paymentMethods) ->
            navigateWithDelay(
                CheckoutFragmentDirections.actionCheckoutFragmentToSweedePinFragment(
                    patientId,
                    paymentMethods.toTypedArray()
                )
            )
        }

        // A new item is built for every selected method on each render, and each item gets the
        // same delete callback.
        paymentMethodAdapter.setNewList(state.selectedPaymentMethods.map {
            PaymentMethodItemView(it, onDeletePaymentMethod)
        })

        handleError(state.eventError)
    }

    private fun renderOrder(state: CheckoutState) = with(binding) {
        state.order?.let {
            toolbar.setTitle(getString(R.string.order_format_title, it.number))
            tvCheckoutAmount.text = it.balance.toCurrency()
            // For example, a balance of 50.0 with 50.0 paid enables Mark as paid and hides Add.
            // With 30.0 paid, Mark as paid is disabled and Add shows if the view model reports
            // payments available.
            val isAllPaid = it.balance <= state.paidAmount
            val hasPaymentOptions = viewModel.isPaymentsAvailable()
            btnMarkAsPaid.isEnabled = isAllPaid
            btnAddPaymentMethod.isVisible = !isAllPaid && hasPaymentOptions
        }
        toolbar.showProgress(state.inProgress)
        renderChangeAmount(state)
    }

    private fun renderChangeAmount(state: CheckoutState) = with(binding) {
        val change = state.unpaidAmount
        // A negative unpaid amount means overpayment. For example, -5.0 shows the change title
        // with 5.00, and 12.5 shows the more-to-pay title. The row stays hidden at exactly 0.0 or
        // when no method is selected.
        val isShown = change != 0.0 && state.selectedPaymentMethods.isNotEmpty()

        llChange.isGone = !isShown

        if (isShown) {
            tvChangeTitle.setText(
                if (change < 0) R.string.text_change else R.string.text_more_to_pay
            )
            tvChangeAmount.text = abs(change).toCurrency()
        }
    }

    private fun openAmountDialog(paymentMethod: PaymentMethod) {
        // The view model works out what is left to pay for this method, and the dialog gets that
        // amount along with the method.
        val amountLeftToPay = viewModel.calculateLeftToPay(paymentMethod)

        val amountFragment = AmountFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selected_payment_method", paymentMethod)
                putDouble("left_to_pay", amountLeftToPay)
            }
        }

        // The dialog is shown on the child fragment manager, so its result reaches the listener on
        // that manager under "amount_fragment".
        amountFragment.show(childFragmentManager, "amount_dialog")
    }

    private fun showPaymentMethodSelector(paymentMethods: List<PaymentMethod>) {
        val paymentMethodsFragment = PaymentMethodsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    "available_payment_methods",
                    paymentMethods as ArrayList<PaymentMethod>
                )
            }
        }
        paymentMethodsFragment.show(childFragmentManager, "paymentMethodSelector")
    }

    private fun onMarkAsPaidClick(view: View) {
        viewModel.prepareCheckoutOrder()
    }

    private fun onAddPaymentMethodClick(view: View) {
        viewModel.openPaymentMethodSelector()
    }

    /**
     * An empty bundle means the dialog closed without an amount.
     */
    private fun onAmountDialogResult(requestKey: String, bundle: Bundle) {
        if (bundle.isEmpty) {
            // Empty result: remove the first row whose amount was not filled in
            paymentMethodAdapter
                .adapterItems
                .firstOrNull { it.paymentMethod.usedAmount <= 0 }
                ?.let { viewModel.deletePaymentMethod(it.paymentMethod) }
            return
        }

        val paymentMethod = bundle.getParcelable<PaymentMethod>("payment_method")

        // A result without a payment method changes nothing. A result with one refreshes the state
        // and, for Sweede credit, also asks for the PIN.
        if (paymentMethod != null) {
            viewModel.refreshLiveData()
            // Payment method 6 requires a Sweede PIN
            if (paymentMethod.id == PaymentType.SWEEDE_CREDIT) {
                viewModel.openSweedePinDialog()
            }
        }
    }

    /**
     * A selected method is added to the checkout and its amount dialog opens at once. A result
     * with no method does nothing.
     */
    private fun onPaymentMethodSelectorResult(requestKey: String, bundle: Bundle) {
        val resultMethod: PaymentMethod? = bundle.getParcelable("payment_method")

        resultMethod?.let {
            viewModel.applyPaymentMethod(resultMethod)
            viewModel.showAmountDialog(resultMethod)
        }
    }

    private fun registerAmountResultListener() {
        // The listener is tied to the view lifecycle, so it is set up again in initViews each time
        // a new view is created.
        childFragmentManager.setFragmentResultListener(
            "amount_fragment",
            viewLifecycleOwner,
            ::onAmountDialogResult
        )
    }

    private fun registerPaymentMethodResultListener() {
        childFragmentManager.setFragmentResultListener(
            "payment_method_selector",
            viewLifecycleOwner,
            ::onPaymentMethodSelectorResult
        )
    }

    private fun registerSignatureListener() {
        // The signature screen is reached by navigation rather than as a child dialog, so its
        // result is read through this fragment's own result listener. A missing flag reads as
        // false.
        setFragmentResultListener("set_signature_fragment") { _, bundle ->
            val isSet = bundle.getBoolean("set_signature")
            viewModel.setSignatureUploaded(isSet)
        }
    }

    private fun registerSweedePinListener() {
        // If the PIN is missing from the result, an empty string is passed to the view model.
        setFragmentResultListener("set_sweede_pin_fragment") { _, bundle ->
            viewModel.updateSweedePin(bundle.getString("set_sweede_pin").orEmpty())
        }
    }
}
