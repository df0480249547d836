/*
 * Takes raw push payload strings and, only while the register lookup succeeds and reports it open,
 * maps each one to a Push and reacts by its type. Depending on the type, it refreshes orders, the
 * current run, the bag or the register settings through the repositories on a background IO
 * coroutine scope. It then posts a notification through one of three notification managers. Create
 * and assign pushes go through a two-second Timer task, and a new one replaces any task still
 * pending. Errors from mapping, dispatch and refresh blocks are logged with Timber instead of
 * being thrown.
 */
package dorsavo.driver.network.fcm

import android.content.Context

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.get

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.manager.notification.FulfillmentNotificationManager
import dorsavo.driver.manager.notification.OrderNotificationManager
import dorsavo.driver.manager.notification.StockNotificationManager
import dorsavo.driver.repository.bag.BagRepository
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunRepository

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class PushManager(
    context: Context,
    private val pushMapper: PushMapper,
    private val orderRepository: OrderRepository,
    private val runRepository: RunRepository,
    private val registerRepository: RegisterRepository,
    private val bagRepository: BagRepository
) : IPushManager {

    /**
     * Each manager is constructed only on first use, so pushes that fail the register check or map
     * to null never create one.
     */
    private val stockManagerLazy = lazy { StockNotificationManager(context) }
    private val fulfillmentManagerLazy = lazy { FulfillmentNotificationManager(context) }
    private val orderManagerLazy = lazy { OrderNotificationManager(context) }

    override fun parsePush(jsonString: String) {
        // The register lookup suspends, so all handling runs inside the scope; a failed lookup or
        // a closed register drops the push without logging.
        scope.launch {
            val register = registerRepository.getRegister()
            if (register is Ok && register.value.isOpen) {
                handlePush(jsonString)
            }
        }
    }

    private fun handlePush(jsonString: String) {
        try {
            // A null mapping logs NotFound. Types absent from the when trigger no refresh but
            // still reach notifyByType.
            pushMapper.map(jsonString)?.let { push ->
                when (push.type) {
                    "cancel_order",
                    "reassign_order",
                    "return_order",
                    "driver_app_update_order" -> refreshOrders()
                    "assign_order",
                    "create_order" -> scheduleNotification(push)
                    "bag_assigned",
                    "bag_transfer_finished",
                    "product_low",
                    "product_out" -> refreshBag()
                    "driver_app_update_delivery_settings" -> refreshSettings()
                }
                // scheduleNotification has already built the order notification for this type.
                if (push.type != "assign_order") {
                    notifyByType(push)
                }
            } ?: logError(ErrorWrapper.NotFound)
        } catch (e: Exception) {
            // This catches only mapping and dispatch errors; launched work fails inside runWrapped
            // instead.
            logError(ErrorWrapper.ThrowableError(e))
        }
    }

    private var pendingTask: TimerTask? = null

    private fun scheduleNotification(push: Push) {
        // A burst debounces to one refresh: pushes at 0s and 1s give a single run at 3s, deleting
        // only the second push's orderId.
        pendingTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                launchWithResult {
                    // A failed order fetch is logged, but the run fetch and the declined-order
                    // deletion still follow.
                    orderRepository.fetchOrders().doOnError {
                        logError(it)
                    }
                    runRepository.fetchCurrentRun()
                    orderRepository.deleteDeclinedOrder(push.orderId)
                }
            }
        }
        Timer().schedule(task, TimeUnit.SECONDS.toMillis(2))
        pendingTask = task

        orderManager.buildNotification(push)
    }

    /**
     * Sending separate notifications by group
     */
    private fun notifyByType(push: Push) {
        // Stock pushes go to the stock manager, bag pushes to the fulfillment manager, and every
        // other type to the order manager.
        when (push.type) {
            "product_low",
            "product_out" -> {
                stockManager.buildNotification(push)
            }
            "bag_assigned",
            "bag_transfer_finished" -> {
                fulfillmentManager.buildNotification(push)
            }
            else -> {
                orderManager.buildNotification(push)
            }
        }
    }

    private fun logError(wrapper: ErrorWrapper) {
        Timber.e(wrapper.message)
    }

    /**
     * The scope uses a plain Job, so one unhandled child failure would cancel it; runWrapped keeps
     * failures local.
     */
    private fun launchWithResult(
        block: suspend CoroutineScope.() -> Unit
    ) {
        scope.launch {
            block.runWrapped()
        }
    }

    private fun refreshOrders() {
        launchWithResult {
            // refreshRun launches its own coroutine, so the run and order fetches proceed
            // concurrently in no fixed order.
            refreshRun()
            orderRepository.fetchOrders().doOnError {
                logError(it)
            }
        }
    }

    private fun refreshSettings() {
        scope.launch {
            launchWithResult {
                val settings = registerRepository.getRegisterSettings()
                // A failed settings load skips both fetches.
                if (settings is Ok) {
                    //update orders to apply new settings
                    orderRepository.fetchOrders().doOnError {
                        logError(it)
                    }
                    runRepository.fetchCurrentRun()
                }
            }
        }
    }

    private fun refreshBag() {
        scope.launch {
            launchWithResult {
                bagRepository.fetchCurrentBag()
            }
        }
    }

    private fun refreshRun() {
        scope.launch {
            // get() returns null both on failure and when there is no run, and either case skips
            // the fetch.
            val currentRun = runRepository.getCurrentRun().get()
            if (currentRun != null) {
                launchWithResult {
                    runRepository.fetchCurrentRun()
                }
            }
        }
    }

    private val stockManager by stockManagerLazy
    private val fulfillmentManager by fulfillmentManagerLazy
    private val orderManager by orderManagerLazy

    private val scope = CoroutineScope(Dispatchers.IO + Job())
}

private inline fun <V> Result<V, ErrorWrapper>.doOnError(action: (ErrorWrapper) -> Unit) = onFailure(action)

/**
 * A failing refresh is logged instead of cancelling the push scope.
 */
private suspend fun (suspend CoroutineScope.() -> Unit).runWrapped() {
    try {
        // The block runs as receiver of a child scope that waits for its own launches. Their
        // exceptions, CancellationException included, are caught and logged here.
        coroutineScope(this)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
