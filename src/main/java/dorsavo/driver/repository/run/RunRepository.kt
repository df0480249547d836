/*
 * Coordinates a delivery run between a remote source and local storage. Each state-changing call
 * goes to the remote source first and, only on success, writes the result locally, so a failed
 * call leaves local data as it was. The current run is read from local storage, while stop reasons
 * and history come straight from the remote source. Order verification records orders in the order
 * store, starting a run calls its deleteVerified, and completing a run clears the run table.
 */
package dorsavo.driver.repository.run

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onSuccess
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.repository.order.OrderLocalSource
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions", "LongParameterList")
class RunRepository(
    private val localSource: RunLocalSource,
    private val remoteSource: RunRemoteSource,
    private val orderLocalSource: OrderLocalSource,
) {
    /**
     * Observers of this stream depend on the saveRun calls in the methods below, since each one
     * writes to the same local source.
     */
    fun getRunStream(): Flow<Run?> {
        return localSource.getRunStream()
    }

    suspend fun getCurrentRun(): Result<Run, ErrorWrapper.Run> {
        // A null from local storage becomes the NotFound error; no remote fetch is attempted here,
        // so fetchCurrentRun is the way to refresh from the server.
        return when (val currentRun = localSource.getCurrentRun()) {
            null -> Err(ErrorWrapper.Run.NotFound)
            else -> Ok(currentRun)
        }
    }

    suspend fun getStopReasons(): Result<List<StopReason>, ErrorWrapper> {
        return remoteSource.getStopReasons()
    }

    suspend fun getRunHistory(runId: Int): Result<List<RunHistoryItem>, ErrorWrapper> {
        return remoteSource.getRunHistory(runId)
    }

    suspend fun fetchCurrentRun(): Result<Run, ErrorWrapper> {
        // onSuccess runs the block only for Ok and returns the same Result, so the caller gets the
        // remote outcome unchanged and an Err skips the save.
        return remoteSource.fetchCurrentRun().onSuccess {
            localSource.saveRun(it)
        }
    }

    suspend fun startRun(): Result<Run, ErrorWrapper> {
        return remoteSource
            .startRun()
            .onSuccess {
                localSource.saveRun(it)
                // deleteVerified runs only after a successful start, so a failed start leaves the
                // order store as it was.
                orderLocalSource.deleteVerified()
            }
    }

    suspend fun startDelivery(runId: Int): Result<Run, ErrorWrapper> {
        return remoteSource
            .startDelivery(runId)
            .onSuccess { localSource.saveRun(it) }
    }

    suspend fun arrivedAtOrder(runId: Int): Result<Run, ErrorWrapper> {
        return remoteSource
            .arrivedAtOrder(runId)
            .onSuccess { localSource.saveRun(it) }
    }

    suspend fun returnToDelivery(
        runId: Int,
        latitude: Double,
        longitude: Double,
    ): Result<Run, ErrorWrapper> {
        return remoteSource
            .returnToDelivery(runId, latitude, longitude)
            .onSuccess { localSource.saveRun(it) }
    }

    suspend fun stopDelivery(
        runId: Int,
        reason: StopReason,
        latitude: Double,
        longitude: Double,
    ): Result<Run, ErrorWrapper> {
        return remoteSource
            .stopDelivery(runId, reason, latitude, longitude)
            .onSuccess { localSource.saveRun(it) }
    }

    /**
     * Looks the order up by barcode; the local record is keyed by the id and externalOrderId of
     * the order the server returns, not by the barcode itself.
     */
    suspend fun verifyOrder(barcode: String): Result<Order, ErrorWrapper> {
        return remoteSource
            .verifyOrder(barcode)
            .onSuccess {
                orderLocalSource.setOrderVerified(
                    it.id,
                    it.externalOrderId
                )
            }
    }

    /**
     * Same as the barcode overload, but the lookup goes by external order id.
     */
    suspend fun verifyOrder(externalOrderId: Int): Result<Order, ErrorWrapper> {
        return remoteSource
            .verifyOrder(externalOrderId)
            .onSuccess {
                orderLocalSource.setOrderVerified(
                    it.id,
                    it.externalOrderId
                )
            }
    }

    suspend fun returnToHub(runId: Int): Result<Run, ErrorWrapper> {
        return remoteSource
            .returnToHub(runId)
            .onSuccess { localSource.saveRun(it) }
    }

    suspend fun arrivedAtHub(runId: Int): Result<Run, ErrorWrapper> {
        return remoteSource
            .arrivedAtHub(runId)
            .onSuccess { localSource.saveRun(it) }
    }

    suspend fun completeRun(runId: Int): Result<Boolean, ErrorWrapper> {
        return remoteSource
            .completeRun(runId)
            .onSuccess {
                // Any Ok clears the run table, even Ok(false), because the Boolean is never
                // checked.
                localSource.clearRunTable()
            }
    }
}
