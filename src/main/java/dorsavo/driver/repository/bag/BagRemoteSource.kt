/*
 * Calls BagApi and turns each response into a Result. A null body, a response whose success flag
 * is false, or any thrown error becomes an Err, and a successful response is unwrapped into its
 * payload. The current-bag call also maps the bag-not-found server code to a dedicated error, so
 * the repository can react to it.
 */
package dorsavo.driver.repository.bag

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import dorsavo.driver.data.exception.ErrorCode
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.data.model.bag.BagHistoryItem
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.ListResponse
import dorsavo.driver.network.response.flatMapData
import retrofit2.Retrofit

class BagRemoteSource(
    retrofit: Retrofit,
) {
    private val bagApi: BagApi = retrofit.create(BagApi::class.java)

    suspend fun getBagHistory(): Result<List<BagHistoryItem>, ErrorWrapper> {
        val result: Result<ListResponse<BagHistoryItem>, ErrorWrapper> = try {
            val response = bagApi.getBagHistory()
            when {
                response == null -> Err(ErrorWrapper.ServerError())
                response.success -> Ok(response)
                else -> Err(ErrorWrapper.ServerError(response.error, response.code))
            }
        } catch (e: Throwable) {
            // Network and parsing failures land here instead of propagating to the caller.
            Err(ErrorWrapper.ThrowableError(e))
        }
        return result
            .map {
                it.list
            }
    }

    suspend fun getCurrentBag(): Result<Bag, ErrorWrapper> {
        val result: Result<DataResponse<Bag>, ErrorWrapper> = try {
            val response = bagApi.getCurrentBag()
            when {
                response == null -> Err(ErrorWrapper.ServerError())
                response.success -> Ok(response)
                else -> Err(ErrorWrapper.ServerError(response.error, response.code))
            }
        } catch (e: Throwable) {
            Err(ErrorWrapper.ThrowableError(e))
        }
        return result
            .mapError { error ->
                // Server code 54 means there is no current bag
                if (error is ErrorWrapper.ServerError && error.code == ErrorCode.BAG_NOT_FOUND) {
                    ErrorWrapper.Bag.NotFound
                } else {
                    // Every other error, including throwable ones, is rebuilt as a ServerError
                    // that carries only the message, so its code and original type are lost.
                    ErrorWrapper.ServerError(error.message)
                }
            }
            .flatMapData()
    }
}
