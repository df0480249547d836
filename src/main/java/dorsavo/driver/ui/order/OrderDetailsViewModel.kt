/*
 * Holds the order detail screen's state in a ReducerStore and turns user actions and repository
 * results into OrderDetailsStateAction values reduced into it. Network calls first reduce
 * Progress(true), then reduce a success action or Failure inside viewModelScope. On construction
 * it loads the company and current run, and the run drives isCurrentOrder, which shapes checkout,
 * the more-actions menu and action visibility. Query methods read state.value, so their answers
 * change once the run or refreshed order arrives.
 */
package dorsavo.driver.ui.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.fold
import com.github.michaelbull.result.get
import com.github.michaelbull.result.onSuccess

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.patient.Patient
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.ext.getOrderNumber
import dorsavo.driver.ext.isCompleted
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isUnfulfilled
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.HostProvider
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.launch

class OrderDetailsViewModel(
    val orderId: Int,
    val order: Order,
    onDemandConfigProvider: OnDemandConfigProvider,
    hostProvider: HostProvider,
    private val globalRepository: GlobalRepository,
    private val orderRepository: OrderRepository,
    private val runRepository: RunRepository
) : ViewModel() {

    /**
     * Methods that read state.value.order see whatever the reducer stored, while cancelOrder,
     * fetchOrderDetails and generateMoreActions use the constructor order.
     */
    val state = ReducerStore(
        ::orderDetailsStateReducer,
        OrderDetailsState(
            orderId = orderId,
            order = order,
            isOnDemandOffice = onDemandConfigProvider.isOnDemandOffice()
        )
    )

    /**
     * Set asynchronously by initGlobalInfo and stays null until getCompany succeeds, because get()
     * yields null on Err.
     */
    var company: Company? = null

    /**
     * Resolved on first access and null when the provider has nothing stored.
     */
    val companyUrl by lazy { hostProvider.load()?.companyUrl }

    init {
        initGlobalInfo()
    }

    /**
     * An empty photo path yields an empty string rather than the bare company URL.
     */
    fun buildPatientPhotoUrl(patient: Patient) =
        if (patient.photo.isNotEmpty()) companyUrl + patient.photo else ""

    fun cancelOrder() {
        state.reduce(OrderDetailsStateAction.Progress(true))
        viewModelScope.launch {
            orderRepository.cancelOrder(order.externalOrderId).fold(
                success = {
                    state.reduce(OrderDetailsStateAction.CancelOrder)
                },
                failure = {
                    state.reduce(OrderDetailsStateAction.Failure(it))
                }
            )
        }
    }

    fun checkIfNotHome() {
        state.reduce(OrderDetailsStateAction.ShowNotHomeAlert)
    }

    /**
     * An order that is not current gets a confirmation first; calling again with force = true goes
     * straight to Checkout. For example, a run in state "on_route" makes isCurrentOrder false, so
     * ShowCheckoutConfirmation is reduced.
     */
    fun checkoutOrder(force: Boolean = false) {
        if (!force && !isCurrentOrder()) {
            state.reduce(OrderDetailsStateAction.ShowCheckoutConfirmation)
        } else {
            state.reduce(OrderDetailsStateAction.Checkout)
        }
    }

    fun fetchOrderDetails() {
        state.reduce(OrderDetailsStateAction.Progress(true))
        viewModelScope.launch {
            orderRepository.fetchOrderDetails(
                order.externalOrderId,
                order.runId,
                order.id
            ).fold(
                success = {
                    state.reduce(OrderDetailsStateAction.OrderReceived(it))
                },
                failure = {
                    state.reduce(OrderDetailsStateAction.Failure(it))
                }
            )
        }
    }

    fun fulfillOrder() {
        state.reduce(OrderDetailsStateAction.FulfillOrder)
    }

    /**
     * SOS is never added here. For example, status "accepted", runId 0 and not current gives
     * [CANCEL_ORDER].
     */
    fun generateMoreActions() = mutableListOf<OrderMoreActionType>().apply {
        // Cancelable only for accepted or fulfilled orders not yet placed on a run.
        val cancelable = when {
            order.status == "accepted" || order.status == "fulfilled" -> order.runId == 0

            else -> false
        }

        if (isCurrentOrder()) {
            this.addAll(listOf(OrderMoreActionType.NOT_HOME))
            if (state.value.isOnDemandOffice) {
                this.add(OrderMoreActionType.CANCEL_ORDER)
            }
        } else {
            if (cancelable) {
                add(OrderMoreActionType.CANCEL_ORDER)
            }
        }
    }

    /**
     * Both loads run one after the other in one coroutine. A failed getCurrentRun leaves run
     * unset, so isCurrentOrder stays false.
     */
    fun initGlobalInfo() {
        viewModelScope.launch {
            company = globalRepository.getCompany().get()
            runRepository.getCurrentRun().onSuccess {
                state.reduce(OrderDetailsStateAction.SetRun(it))
            }
        }
    }

    fun isActionsVisible() = with(state.value) {
        // The current order shows actions unless a request is in progress. Otherwise actions
        // appear only for a pending order on a run that is on route, or one needing fulfilment.
        if (inProgress || !isCurrentOrder()) {
            val isOnRouteOrder =
                order != null && run?.state == "on_route" && order.runId != 0 && order.state == "pending"
            isOnRouteOrder || isNeedToFulfill()
        } else {
            true
        }
    }

    fun isCurrentOrder() = with(state.value) {
        // False while run or order is still null.
        run?.state == "arrived" && order?.isInTransit == true
    }

    /**
     * A null order gives false.
     */
    fun isNeedToFulfill() = with(state.value) {
        order?.run {
            isOnDemandOffice && status != "pending"
                    && !isCompleted
                    && isUnfulfilled
        } ?: false
    }

    /**
     * The phone is shown only for orders on a run that rank within the first three by
     * getOrderNumber. With no run loaded, the result is false.
     */
    fun isShowPhoneNumber(order: Order): Boolean {
        if (order.runId == 0) {
            return false
        }

        state.value.run?.let {
            if (it.getOrderNumber(order) <= 3) {
                return true
            }
        }

        return false
    }

    fun setNotHome() {
        state.reduce(OrderDetailsStateAction.Progress(true))
        viewModelScope.launch {
            // Reads the reduced order, so a missing order short-circuits to a NotFound error and
            // still goes through the Failure path.
            val order = state.value.order
            val result = when {
                order == null -> Err(ErrorWrapper.Order.NotFound)

                else -> orderRepository.redelivery(
                    order.id,
                    order.runId
                )
            }

            result.fold(
                success = {
                    state.reduce(OrderDetailsStateAction.NotHomeConfirmed)
                },
                failure = {
                    state.reduce(OrderDetailsStateAction.Failure(it))
                }
            )
        }
    }
}
