/*
 * Calls the logout endpoint and turns every outcome into a Result: a successful response becomes
 * Ok with its success flag, and any other outcome becomes an ErrorWrapper error.
 */
package dorsavo.driver.repository.global

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.network.response.ServerResponse
import retrofit2.Retrofit

class GlobalRemoteSource(retrofit: Retrofit) {
    
    private val api = retrofit.create(GlobalApi::class.java)
    
    /**
     * Exceptions thrown by the call are caught by runCatching and wrapped as ThrowableError.
     */
    suspend fun logout(): Result<Boolean, ErrorWrapper> =
        runCatching {
            // A null response becomes a bare ServerError, and an unsuccessful one carries its
            // error and code, so Ok is only ever true.
            api.logout()?.let { response ->
                if (response.success) Ok(response) else Err(
                    ErrorWrapper.ServerError(
                        response.error,
                        response.code
                    )
                )
            } ?: Err(ErrorWrapper.ServerError())
        }.fold({ res -> res.map { it.success } }, { Err(ErrorWrapper.ThrowableError(it)) })
    
}
