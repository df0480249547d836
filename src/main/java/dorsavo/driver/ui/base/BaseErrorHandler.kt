/*
 * Shared error reporting for screens: implementers supply getString and showMessage. The default
 * handleError methods turn an ErrorWrapper into a user-facing message and title. The Event
 * overload passes on whatever getContentIfNotHandled returns, and does nothing when that is null
 * or the event itself is null.
 */
package dorsavo.driver.ui.base

import androidx.annotation.StringRes
import com.squareup.moshi.JsonEncodingException
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

interface BaseErrorHandler {
    /**
     * @return string value from resources
     */
    fun getString(@StringRes message: Int): String

    /**
     * The implementation of message showing
     */
    fun showMessage(
        message: String?,
        title: String? = null,
        isCancelable: Boolean = true,
        action: (() -> Unit)? = null
    )

    fun handleError(error: Event<ErrorWrapper>?) {
        error?.getContentIfNotHandled()?.let { handleError(it) }
    }

    fun handleError(error: ErrorWrapper) {
        when {
            // Throwable errors are mapped by exception type; every other wrapper shows its own
            // message.
            error is ErrorWrapper.ThrowableError -> handleThrowableError(error)
            else -> showMessage(error.message)
        }
    }

    private fun handleThrowableError(e: ErrorWrapper.ThrowableError) {
        when (val error = e.throwable) {
            is HttpException -> {
                // 404, 500 and 503 show a generic server-unavailable text. Any other code shows
                // the raw error body, or the HTTP status message when there is no body. The code
                // is used as the title, so a 422 response is titled "422".
                when (error.code()) {
                    404,
                    500,
                    503 -> getString(R.string.error_server_unavailable)
                    else -> error.response()
                        ?.errorBody()
                        ?.string()
                        ?: error.message()
                }
                    .let {
                        showMessage(it, error.code().toString())
                    }
            }
            is SocketTimeoutException,
            is UnknownHostException -> {
                // Timeouts and unresolved hosts are both reported as having no internet
                // connection.
                showMessage(getString(R.string.error_no_internet_connection))
            }
            is JsonEncodingException -> {
                // Malformed JSON from the server is reported the same way as an unavailable
                // server.
                showMessage(getString(R.string.error_server_unavailable))
            }
            else -> {
                // Any other throwable shows its own message; a null message falls to the
                // implementer's null handling.
                showMessage(error.message)
            }
        }
    }
}
