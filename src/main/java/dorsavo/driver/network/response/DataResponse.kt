/*
 * Wraps an optional data payload in the shared ServerResponse fields, and flatMapData unwraps it
 * inside a Result.
 */
package dorsavo.driver.network.response

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.flatMap
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.exception.ErrorWrapper

@JsonClass(generateAdapter = true)
data class DataResponse<out T> (
    val data: T? = null
) : ServerResponse()


/**
 * An Ok whose data is null becomes Err(ServerError) carrying the response's error and code; an
 * existing Err passes through unchanged.
 */
fun <T> Result<DataResponse<T>, ErrorWrapper>.flatMapData(): Result<T, ErrorWrapper> = this.flatMap { response ->
    response.data?.let(::Ok) ?: Err(ErrorWrapper.ServerError(response.error, response.code))
}
