/*
 * Runs a network call and folds its outcome into a Result: thrown errors become ThrowableError,
 * and response bodies that report failure become ServerError.
 */
package dorsavo.driver.network

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.exception.ErrorWrapper.ServerError
import dorsavo.driver.data.exception.ErrorWrapper.ThrowableError
import dorsavo.driver.network.response.ServerResponse
import dorsavo.driver.network.response.StatusResponse

inline fun <T> apiCall(block: () -> T): Result<T, ErrorWrapper> {
    return try {
        val result = block()
        when {
            // The null check runs first; a ServerResponse with success false gives
            // ServerError(error, code), a StatusResponse with status false gives
            // ServerError(error) with no code, and any other value passes through as Ok.
            result == null -> Err(ServerError())
            result is ServerResponse -> if (result.success) Ok(result) else Err(ServerError(result.error, result.code))
            result is StatusResponse -> if (result.status) Ok(result) else Err(ServerError(result.error))
            else -> Ok(result)
        }
    } catch (error: Throwable) {
        Err(ThrowableError(error))
    }
}
