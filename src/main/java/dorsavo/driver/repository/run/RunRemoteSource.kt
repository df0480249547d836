/*
 * Wraps a Retrofit-built run API in suspend calls that each return a kotlin-result Result with
 * ErrorWrapper errors. Every endpoint goes through getResponseOrError, which turns a null
 * response, an unsuccessful flag or a thrown exception into an Err. Each success value is then
 * unwrapped with flatMapData, or mapped to a list or the success flag. Both order-verification
 * calls also remap errors so that the ORDER_VERIFICATION code becomes its own verification error.
 */
package dorsavo.driver.repository.run

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import dorsavo.driver.data.exception.ErrorCode
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.network.response.ServerResponse
import dorsavo.driver.network.response.flatMapData
import retrofit2.Retrofit

class RunRemoteSource(retrofit: Retrofit) {

    /**
     * The proxy is created once at construction, and every method reuses it.
     */
    private val api = retrofit.create(RunApi::class.java)

    /**
     * Runs the API call and wraps the outcome: a missing response or an unsuccessful one
     * becomes a server error, a thrown exception becomes a throwable error.
     */
    private inline fun <T : ServerResponse> getResponseOrError(call: () -> T?): Result<T, ErrorWrapper> {
        // Because the helper is inline, the lambda can call suspend API functions from within the
        // suspend callers.
        return try {
            val response = call()
            when {
                // The null case is checked first, so success is only read on a real response.
                response == null -> Err(ErrorWrapper.ServerError())
                response.success -> Ok(response)
                else -> Err(ErrorWrapper.ServerError(response.error, response.code))
            }
        } catch (e: Throwable) {
            Err(ErrorWrapper.ThrowableError(e))
        }
    }

    suspend fun arrivedAtHub(runId: Int): Result<Run, ErrorWrapper> {
        return getResponseOrError { api.arrivedAtHub(runId) }
            .flatMapData()
    }

    suspend fun arrivedAtOrder(runId: Int): Result<Run, ErrorWrapper> {
        return getResponseOrError { api.arrivedAtOrder(runId) }
            .flatMapData()
    }

    suspend fun completeRun(runId: Int): Result<Boolean, ErrorWrapper> {
        return getResponseOrError { api.completeRun(runId) }
            .map {
                // getResponseOrError returns Ok only after success read true, so this value
                // mirrors that same flag; failures arrive as Err instead.
                it.success
            }
    }

    suspend fun fetchCurrentRun(): Result<Run, ErrorWrapper> {
        return getResponseOrError { api.getCurrent() }
            .flatMapData()
    }

    suspend fun getRunHistory(runId: Int): Result<List<RunHistoryItem>, ErrorWrapper> {
        // There is no flatMapData step here: the response's list is returned as is.
        return getResponseOrError { api.getHistory(runId) }
            .map { it.list }
    }

    suspend fun getStopReasons(): Result<List<StopReason>, ErrorWrapper> {
        return getResponseOrError { api.getStopReasons() }
            .map { it.list }
    }

    suspend fun returnToDelivery(
        runId: Int,
        latitude: Double,
        longitude: Double,
    ): Result<Run, ErrorWrapper> {
        return getResponseOrError {
            api.returnToDelivery(runId, latitude, longitude)
        }
            .flatMapData()
    }

    suspend fun returnToHub(runId: Int): Result<Run, ErrorWrapper> {
        return getResponseOrError { api.returnToHub(runId) }
            .flatMapData()
    }

    suspend fun startDelivery(runId: Int): Result<Run, ErrorWrapper> {
        return getResponseOrError { api.startDelivery(runId) }
            .flatMapData()
    }

    suspend fun startRun(): Result<Run, ErrorWrapper> {
        return getResponseOrError { api.startRun() }
            .flatMapData()
    }

    suspend fun stopDelivery(
        runId: Int,
        reason: StopReason,
        latitude: Double,
        longitude: Double,
    ): Result<Run, ErrorWrapper> {
        return getResponseOrError {
            // Only the reason's key is sent, with the coordinates passed through unchanged.
            api.stopDelivery(runId, reason.key, latitude, longitude)
        }
            .flatMapData()
    }

    suspend fun verifyOrder(barcode: String): Result<Order, ErrorWrapper> {
        return getResponseOrError { api.verifyOrderByBarcode(barcode) }
            .mapError { error ->
                if (error is ErrorWrapper.ServerError && error.code == ErrorCode.ORDER_VERIFICATION)
                    ErrorWrapper.Order.VerificationError(error.message)
                else
                    ErrorWrapper.ServerError(error.message)
            }
            .flatMapData()
    }

    suspend fun verifyOrder(externalOrderId: Int): Result<Order, ErrorWrapper> {
        // The error mapping here is the same as in the barcode overload.
        return getResponseOrError { api.verifyOrderById(externalOrderId) }
            .mapError { error ->
                if (error is ErrorWrapper.ServerError && error.code == ErrorCode.ORDER_VERIFICATION)
                    ErrorWrapper.Order.VerificationError(error.message)
                else
                    ErrorWrapper.ServerError(error.message)
            }
            .flatMapData()
    }
}
