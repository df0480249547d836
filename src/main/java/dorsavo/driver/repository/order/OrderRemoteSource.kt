/*
 * Wraps the order and run Retrofit endpoints and turns each reply into a Result for callers. Every
 * method follows the same steps: the call runs inside runCatching, a thrown exception becomes
 * ThrowableError, a null body becomes a bare ServerError, and a body whose success flag is false
 * becomes ServerError carrying the server's error and code. On success, a method returns the
 * payload, the success flag, or the whole response passed through flatMapData. The only shared
 * state is the pair of API proxies, both built once from the same Retrofit instance at
 * construction.
 */
package dorsavo.driver.repository.order

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.ListResponse
import dorsavo.driver.network.response.flatMapData
import dorsavo.driver.repository.run.RunApi
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit

class OrderRemoteSource(retrofit: Retrofit) {
    /**
     * Both proxies come from the injected Retrofit, so they share its base URL, client and
     * converters.
     */
    private val orderApi: OrderApi = retrofit.create(OrderApi::class.java)
    private val runApi: RunApi = retrofit.create(RunApi::class.java)

    /**
     * Pending orders are read through runApi, not orderApi. On success the list is returned
     * exactly as the server sent it, with no filtering or sorting.
     */
    suspend fun fetchOrders(): Result<List<Order>, ErrorWrapper> {
        // runCatching catches whatever the suspend call throws, including network and parsing
        // failures, and routes it to the second lambda of fold.
        return runCatching { runApi.getPendingOrders() }.fold({ response ->
            if (response != null) {
                if (response.success)
                    Ok(response.list)
                else
                    Err(ErrorWrapper.ServerError(response.error, response.code))
            } else {
                // A null body carries no error text or code, so the no-argument ServerError is the
                // only failure signal here.
                Err(ErrorWrapper.ServerError())
            }
        }, { t ->
            Err(ErrorWrapper.ThrowableError(t))
        })
    }

    suspend fun fetchOrderDetails(externalOrderId: Int): Result<Order, ErrorWrapper> {
        return runCatching { orderApi.getOrderInfo(externalOrderId) }
            .fold({ response ->
                if (response != null) {
                    if (response.success)
                        // Success with no data is reported as Order.NotFound rather than as an Ok
                        // with nothing inside.
                        response.data?.let { Ok(it) } ?: Err(ErrorWrapper.Order.NotFound)
                    else
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                } else {
                    Err(ErrorWrapper.ServerError())
                }
            }, { t ->
                Err(ErrorWrapper.ThrowableError(t))
            })
    }

    /**
     * Same mapping as fetchOrderDetails, but the order is looked up inside a given run by its
     * run-scoped id.
     */
    suspend fun fetchRunOrderDetails(runId: Int, runOrderId: Int): Result<Order, ErrorWrapper> {
        return runCatching { orderApi.getRunOrderInfo(runId, runOrderId) }
            .fold({ response ->
                if (response != null) {
                    if (response.success)
                        response.data?.let { Ok(it) } ?: Err(ErrorWrapper.Order.NotFound)
                    else
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                } else {
                    Err(ErrorWrapper.ServerError())
                }
            }, { t ->
                Err(ErrorWrapper.ThrowableError(t))
            })
    }

    suspend fun cancelOrder(id: Int): Result<Boolean, ErrorWrapper> {
        return runCatching { orderApi.cancelOrder(id) }
            .fold({ response ->
                if (response != null) {
                    if (response.success)
                        // This branch runs only when success is true, so the Ok always holds true.
                        // A refusal arrives as Err, never as Ok(false).
                        Ok(response.success)
                    else
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                } else {
                    Err(ErrorWrapper.ServerError())
                }
            }, { t ->
                Err(ErrorWrapper.ThrowableError(t))
            })
    }

    suspend fun declineOrder(id: Int): Result<Boolean, ErrorWrapper> {
        return runCatching { orderApi.declineOrder(id) }
            .fold({ response ->
                if (response != null) {
                    if (response.success)
                        // As with cancelOrder, a success reply always yields Ok(true).
                        Ok(response.success)
                    else
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                } else {
                    Err(ErrorWrapper.ServerError())
                }
            }, { t ->
                Err(ErrorWrapper.ThrowableError(t))
            })
    }

    suspend fun acceptOrder(id: Int): Result<Run, ErrorWrapper> {
        return runCatching { orderApi.acceptOrder(id) }
            .fold({ response ->
                if (response != null) {
                    if (response.success)
                        // Accepting an order returns the Run it joined. A success reply without
                        // data still maps to Order.NotFound.
                        response.data?.let { Ok(it) } ?: Err(ErrorWrapper.Order.NotFound)
                    else
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                } else {
                    Err(ErrorWrapper.ServerError())
                }
            }, { t ->
                Err(ErrorWrapper.ThrowableError(t))
            })
    }

    suspend fun markAsPaid(
        runId: Int,
        orderId: Int,
        list: List<PaymentMethod>
    ): Result<Run, ErrorWrapper> {
        // The payment payload is built before any network call. An empty list sends an empty JSON
        // array.
        val arrayData = JSONArray()
        list.forEach { paymentMethod ->
            JSONObject().apply {
                // For example, a method with usedAmount 12.5 becomes an object with "id" set to
                // its id and "amount" set to 12.5.
                put("id", paymentMethod.id)
                put("amount", paymentMethod.usedAmount)
                // Only payment method 6 carries a PIN, and only when one was entered
                if (paymentMethod.id == PaymentType.SWEEDE_CREDIT
                    && !paymentMethod.sweedePin.isNullOrEmpty()
                ) {
                    // The PIN goes under the key "potify_pin". A credit method whose PIN is null
                    // or empty is sent with only id and amount.
                    put("potify_pin", paymentMethod.sweedePin)
                }
                // Inside apply, this is the new JSONObject, so each method adds exactly one
                // element, in list order.
                arrayData.put(this)
            }
        }

        return runCatching {
            runApi.checkout(
                runId = runId,
                orderId = orderId,
                paymentMethods = arrayData
            )
        }.fold({ response ->
            if (response != null)
                if (response.success)
                    // The whole response is wrapped, not its data, because flatMapData after fold
                    // takes it to the Run result the signature declares.
                    Ok(response)
                else
                    Err(ErrorWrapper.ServerError(response.error, response.code))
            else
                Err(ErrorWrapper.ServerError())
        }, { t ->
            Err(ErrorWrapper.ThrowableError(t))
        }).flatMapData()
    }

    suspend fun setNotHome(runId: Int, orderId: Int): Result<Run, ErrorWrapper> {
        return runCatching { runApi.notAtHome(runId, orderId) }.fold({ response ->
            if (response != null)
                if (response.success)
                    // Same wrapping and flatMapData step as markAsPaid, so the result is the
                    // updated Run.
                    Ok(response)
                else
                    Err(ErrorWrapper.ServerError(response.error, response.code))
            else
                Err(ErrorWrapper.ServerError())
        }, { t ->
            Err(ErrorWrapper.ThrowableError(t))
        }).flatMapData()
    }

    suspend fun redelivery(runId: Int, orderId: Int): Result<Run, ErrorWrapper> {
        return runCatching { runApi.redelivery(runId, orderId) }.fold({ response ->
            if (response != null)
                if (response.success)
                    // Mirrors setNotHome, and its result also goes through flatMapData.
                    Ok(response)
                else
                    Err(ErrorWrapper.ServerError(response.error, response.code))
            else
                Err(ErrorWrapper.ServerError())
        }, { t ->
            Err(ErrorWrapper.ThrowableError(t))
        }).flatMapData()
    }

    /**
     * Checks a patient's credit balance and PIN against an amount without checking out. The PIN is
     * passed through unchanged.
     */
    suspend fun validateSweedeCredits(
        patientId: Int,
        amount: Double,
        pin: String
    ): Result<Boolean, ErrorWrapper> {
        return runCatching {
            orderApi.validateSweedeCredits(patientId, amount, pin)
        }
            .fold({ response ->
                if (response != null) {
                    if (response.success)
                        // As in cancelOrder, success yields Ok(true), and any rejection arrives as
                        // ServerError with the server's message.
                        Ok(response.success)
                    else
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                } else {
                    Err(ErrorWrapper.ServerError())
                }
            }, { t ->
                Err(ErrorWrapper.ThrowableError(t))
            })
    }
}
