/*
 * Runs one order's fulfillment session against the server: starting it, loading order details,
 * fulfilling items by order item, package or barcode, deleting items, adding time, and completing
 * or cancelling. Each repository call returns a Result. On Ok the code either dispatches an action
 * into the reducer store or calls a callback the caller passed in; on Err it dispatches Failure or
 * calls onError. Company and officeId load asynchronously at construction and gate
 * package-controlled fulfillment, so calls made before that load finishes see manual selection
 * disabled and officeId 0. A CountDownTimer mirrors the server's remaining fulfillment time into
 * countDownTimerState and is restarted whenever details are fetched or time is added.
 */
package dorsavo.driver.ui.fulfillment

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.PackageWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.ext.getExpectedQty
import dorsavo.driver.repository.fulfillment.FulfillmentRepository
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.ui.fulfillment.adapter.FulfillmentItemView
import dorsavo.driver.utils.ReducerStore

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor order supplies the ids for every server call here, including complete, stop and
 * addTime; the refreshed order from fetchOrderDetails is kept only in state.
 */
class FulfillmentViewModel(
    private val order: Order,
    private val globalRepository: GlobalRepository,
    private val registerRepository: RegisterRepository,
    private val fulfillmentRepository: FulfillmentRepository,
    private val orderRepository: OrderRepository
) : ViewModel() {

    /**
     * FulfillmentState changes only through actions passed to fulfillmentReducer.
     * requestCancelFulfillment reads state.value.order to tell whether details have been loaded.
     */
    val state: ReducerStore<FulfillmentState, FulfillmentAction> =
        ReducerStore(::fulfillmentReducer, FulfillmentState())

    /**
     * Holds the remaining time for the UI; null means no countdown has started or the last one
     * finished.
     */
    private val _countDownTimerState: MutableLiveData<CountDownTimerState?> = MutableLiveData<CountDownTimerState?>()
    val countDownTimerState: LiveData<CountDownTimerState?>
        get() = _countDownTimerState

    /**
     * Only one timer is kept; startCountdown cancels the previous one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    private var company: Company? = null

    /**
     * Zero is the unset value, and fulfillUnderPackageControl rejects any officeId of 0 or less.
     */
    private var officeId: Int = 0

    init {
        // get() yields null on Err, so a failed load leaves company null and officeId 0, and
        // manual package selection then stays disabled.
        viewModelScope.launch(Dispatchers.Default) {
            company = globalRepository.getCompany().get()
            officeId = registerRepository.getRegister().get()?.officeId ?: 0
        }
    }

    /**
     * Progress is not set here; fetchOrderDetails turns it on after a successful start and also
     * starts the countdown.
     */
    fun startFulfillment() {
        viewModelScope.launch {
            fulfillmentRepository.start(order.externalOrderId).let { result ->
                when (result) {
                    is Ok -> {
                        fetchOrderDetails()
                    }
                    is Err -> state.reduce(FulfillmentAction.Failure(result.error))
                }
            }
        }
    }

    /**
     * SetResult(true) marks a successful completion, while every cancel path reports false.
     */
    fun completeFulfillment() {
        state.reduce(FulfillmentAction.Progress(true))
        viewModelScope.launch {
            fulfillmentRepository.complete(order).let { result ->
                when (result) {
                    is Ok -> state.reduce(FulfillmentAction.SetResult(true))
                    is Err -> state.reduce(FulfillmentAction.Failure(result.error))
                }
            }
        }
    }

    /**
     * With no loaded order there is nothing to stop on the server, so the screen gets
     * SetResult(false) at once; otherwise the reducer is asked to confirm the cancel first.
     */
    fun requestCancelFulfillment() {
        if (state.value.order == null) {
            state.reduce(FulfillmentAction.SetResult(false))
        } else {
            state.reduce(FulfillmentAction.OnCancelRequested)
        }
    }

    /**
     * Both outcomes dispatch SetResult(false), so the flow ends as cancelled even when the server
     * stop fails.
     */
    fun cancelFulfillment() {
        state.reduce(FulfillmentAction.Progress(true))
        viewModelScope.launch {
            fulfillmentRepository.stop(order, false).let { result ->
                when (result) {
                    is Ok -> {
                        state.reduce(FulfillmentAction.SetResult(false))
                    }
                    is Err -> {
                        state.reduce(FulfillmentAction.SetResult(false))
                    }
                }
            }
        }
    }

    /**
     * Replaces the order and item views in state, then restarts the countdown from the server's
     * fulfillmentTimeLeft seconds.
     */
    fun fetchOrderDetails() {
        state.reduce(FulfillmentAction.Progress(true))
        viewModelScope.launch {
            orderRepository.fetchOrderDetails(order.externalOrderId, order.runId, order.id).let { result ->
                when (result) {
                    is Ok -> {
                        val fetchedOrder = result.value
                        state.reduce(
                            FulfillmentAction.SetOrder(
                                order = fetchedOrder,
                                fulfillmentItems = fetchedOrder.orderItems.map { FulfillmentItemView(it) })
                        )
                        startCountdown(fetchedOrder.fulfillmentTimeLeft)
                    }
                    is Err -> state.reduce(FulfillmentAction.Failure(result.error))
                }
            }
        }
    }

    /**
     * The server returns the updated order, which is stored through orderRepository. Only the item
     * views in state are replaced, not state's order. onSuccess runs after the state update.
     */
    fun deleteOrderItem(orderItemId: Int, onSuccess: () -> Unit, onError: (ErrorWrapper) -> Unit) {
        viewModelScope.launch {
            fulfillmentRepository.deleteOrderItem(orderItemId)
                .let { result ->
                    when (result) {
                        is Ok -> {
                            val order = result.value
                            orderRepository.updateOrder(order)
                            state.reduce(
                                FulfillmentAction.SetFulfillmentItems(
                                    fulfillmentItems = order.orderItems.map { FulfillmentItemView(it) }
                                )
                            )

                            onSuccess()
                        }
                        is Err -> onError(result.error)
                    }
                }
        }
    }

    /**
     * Routing: a Metrc product without manual selection fails with MetrcPackageSelection. A
     * product that is neither package-controlled nor Metrc is fulfilled directly. Any other
     * product takes the package path when manual selection is enabled. The last branch is reached
     * only by package-controlled, non-Metrc products with manual selection off. The position
     * travels in the error so the UI can refer to the row.
     */
    fun attemptToFulfillItem(
        position: Int,
        item: OrderItem,
        onSuccess: (FulfillmentItem) -> Unit,
        onError: (ErrorWrapper) -> Unit
    ) {
        if (!isManualPackageSelectionEnabled() && item.product.isMetrc) {
            state.reduce(FulfillmentAction.Failure(ErrorWrapper.Fulfillment.MetrcPackageSelection(position)))
            return
        }
        if (!item.product.isUnderPackageControl && !item.product.isMetrc) {
            fulfillByOrderItem(item.externalOrderItemId, onSuccess, onError)
        } else if (isManualPackageSelectionEnabled()) {
            fulfillUnderPackageControl(item, onSuccess, onError)
        } else {
            state.reduce(FulfillmentAction.Failure(ErrorWrapper.Fulfillment.ManualPackageSelection(position)))
        }
    }

    private fun fulfillByOrderItem(
        externalOrderItemId: Int,
        onSuccess: (FulfillmentItem) -> Unit,
        onError: (ErrorWrapper) -> Unit
    ) {
        viewModelScope.launch {
            fulfillmentRepository.fulfillByOrderItem(externalOrderItemId)
                .let { result ->
                    when (result) {
                        is Ok -> onSuccess(result.value)
                        is Err -> onError(result.error)
                    }
                }
        }
    }

    private fun fulfillUnderPackageControl(
        orderItem: OrderItem,
        onSuccess: (FulfillmentItem) -> Unit,
        onError: (ErrorWrapper) -> Unit
    ) {
        viewModelScope.launch {
            // An invalid officeId is reported through onError. It is invalid while the init load
            // has not yet set officeId, because officeId starts at 0 and falls back to 0 when the
            // register has no office.
            if (officeId <= 0) {
                onError(ErrorWrapper.ServerError("Invalid officeId ($officeId)"))
                return@launch
            }
            // Lists packages for this office, product and item type.
            fulfillmentRepository.getPackageList(officeId, orderItem.product.id, orderItem.fulfillmentItemType)
                .let { result ->
                    when (result) {
                        is Ok -> {
                            val packages = result.value
                            // No packages is an error, exactly one is chosen automatically, and
                            // more than one is returned in NeedPackageSelection so the user can
                            // pick.
                            when (packages.size) {
                                0 -> onError(ErrorWrapper.ServerError("Item is Under Package Control, but packages not found"))
                                1 -> {
                                    val pakage = packages.first()
                                    // Quantities are truncated by toInt. For example, expected 5
                                    // with earlier fulfillments of 2 and 1 gives
                                    // currentFulfilledQty 3 and remainingQty 2, so the package
                                    // needs availableQty of at least 2.
                                    val currentFulfilledQty = orderItem.fulfilledItems.sumBy { it.quantity.toInt() }
                                    val remainingQty = orderItem.getExpectedQty().toInt() - currentFulfilledQty
                                    if (pakage.availableQty < remainingQty) {
                                        onError(ErrorWrapper.ServerError("availableQty less then expectedQty"))
                                    } else {
                                        // Builds (packageId, quantity) pairs: the chosen package
                                        // with remainingQty first, then each earlier fulfillment,
                                        // so the request carries the item's full allocation. For
                                        // example, with a new package 9 and earlier fulfillments
                                        // of 2 from package 4 and 1 from package 7, the list is
                                        // [(9,2),(4,2),(7,1)].
                                        listOf(
                                            PackageWrapper(
                                                pack = pakage,
                                                selectedQty = remainingQty
                                            )
                                        ).map { it -> Pair(it.pack.id, it.selectedQty) }
                                            .toMutableList()
                                            .apply {
                                                if (currentFulfilledQty > 0) {
                                                    addAll(orderItem.fulfilledItems.map { Pair(it.packageId, it.quantity.toInt()) })
                                                }
                                            }
                                            .let {
                                                // On success only the first returned FulfillmentItem
                                                // reaches onSuccess.
                                                fulfillmentRepository.fulfillOrderItemUnderPcq(orderItem.externalOrderItemId, it)
                                            }
                                            .let { result ->
                                                when (result) {
                                                    is Ok -> onSuccess(result.value.first())
                                                    is Err -> onError(result.error)
                                                }
                                            }
                                    }
                                }
                                else -> onError(ErrorWrapper.Fulfillment.NeedPackageSelection(orderItem, packages))
                            }
                        }
                        is Err -> onError(result.error)
                    }
                }
        }
    }

    /**
     * A success goes to the action callback rather than into state. A failure keeps the scanned
     * barcode in ScanBarcodeFailure.
     */
    fun fulfillByBarcode(
        barcode: String,
        action: (FulfillmentItem) -> Unit
    ) {
        viewModelScope.launch {
            fulfillmentRepository.fulfillByBarcode(order.externalOrderId, barcode)
                .let { result ->
                    when (result) {
                        is Ok -> action(result.value)
                        is Err -> state.reduce(FulfillmentAction.ScanBarcodeFailure(result.error, barcode))
                    }
                }
        }
    }

    /**
     * Unlike the callback-based fulfill methods, a success here is dispatched into state as
     * FulfillItem.
     */
    fun fulfillByPackage(packageId: Int, itemType: String) {
        viewModelScope.launch {
            fulfillmentRepository.fulfillByPackage(order.externalOrderId, packageId, itemType)
                .let { result ->
                    when (result) {
                        is Ok -> state.reduce(FulfillmentAction.FulfillItem(fulfillmentItem = result.value))
                        is Err -> state.reduce(FulfillmentAction.Failure(result.error))
                    }
                }
        }
    }

    /**
     * The server answers with the new remaining seconds. Progress is cleared and the countdown
     * restarts from that value, replacing the running timer.
     */
    fun addMoreTime() {
        state.reduce(FulfillmentAction.Progress(true))
        viewModelScope.launch {
            fulfillmentRepository.addTime(order = order)
                .let { result ->
                    when (result) {
                        is Ok -> {
                            val fulfillmentTimeLeft = result.value.toLong()
                            state.reduce(FulfillmentAction.Progress(false))
                            startCountdown(fulfillmentTimeLeft = fulfillmentTimeLeft)
                        }
                        is Err -> state.reduce(FulfillmentAction.Failure(result.error))
                    }
                }
        }
    }

    /**
     * Converts seconds to milliseconds and ticks every second; for example, 90 becomes 90000 ms
     * with a tick every 1000 ms. LiveData's value setter must run on the main thread, which
     * viewModelScope's default dispatcher provides.
     */
    fun startCountdown(fulfillmentTimeLeft: Long) {
        val millisInFuture = TimeUnit.SECONDS.toMillis(fulfillmentTimeLeft)
        _countDownTimerState.value = CountDownTimerState(millisInFuture)
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, TimeUnit.SECONDS.toMillis(1)) {
            override fun onFinish() {
                // Clears the remaining time before TimeIsUpEvent so observers no longer show a
                // countdown when the time-up action is reduced.
                _countDownTimerState.value = null

                state.reduce(FulfillmentAction.TimeIsUpEvent)
            }

            override fun onTick(millisUntilFinished: Long) {
                // copy keeps the state set by startCountdown and updates only the remaining
                // milliseconds; if the state is null it stays null.
                _countDownTimerState.value = _countDownTimerState.value?.copy(millisUntilFinished = millisUntilFinished)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Stores the scanned barcode with its packages so the selection step knows which scan they
     * came from.
     */
    fun getPackagesByBarcode(barcode: String) {
        state.reduce(FulfillmentAction.Progress(true))
        viewModelScope.launch {
            fulfillmentRepository.getPackageListByBarcode(barcode)
                .let { result ->
                    when (result) {
                        is Ok -> {
                            val packages = result.value
                            state.reduce(FulfillmentAction.SetBarcodePackages(barcode, packages))
                        }
                        is Err -> {
                            state.reduce(FulfillmentAction.Failure(result.error))
                        }
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so onFinish cannot reduce into the state of a cleared view model.
        countDownTimer?.cancel()
    }

    fun isManualPackageSelectionEnabled(): Boolean {
        // This parses as (flag ?: false) == true, so a null company or a false flag both give
        // false.
        return company?.enabledManualPackageSelection ?: false == true
    }
}
