/*
 * Turns three login-related server calls into Result values that carry either a domain object or
 * an ErrorWrapper. Each method runs its request through apiCall. Errors from that call pass
 * through unchanged, while replies that the server marks as failed become specific ErrorWrapper
 * cases. Host lookup and password reset send a named ExtApiRequestBuilder request with an email
 * property, and login passes the email and password straight to the API.
 */
package dorsavo.driver.repository.login

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.squareup.moshi.JsonDataException
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.data.model.session.Host
import dorsavo.driver.network.apiCall
import dorsavo.driver.network.ExtApiRequestBuilder
import retrofit2.Retrofit

class LoginRemoteSource(retrofit: Retrofit) {

    private val loginApi = retrofit.create(LoginApi::class.java)

    suspend fun getHostByEmail(email: String): Result<Host, ErrorWrapper> {
        val extApiRequest = ExtApiRequestBuilder("getHostByEmail")
        extApiRequest.addProperty("email", email)

        val result = apiCall {
            loginApi.getHostByEmail(extApiRequest.build())
        }

        return when (result) {
            is Ok -> {
                val response = result.value.result
                // A host counts as found only when the body exists, reports success and names a
                // non-empty host. Anything else, including a null body, is reported as
                // InvalidEmail rather than as a server error.
                if (response != null && response.success && response.host.isNotEmpty()) {
                    Ok(Host(response.host, response.type, email))
                } else {
                    Err(ErrorWrapper.InvalidEmail)
                }
            }
            is Err -> {
                Err(result.error)
            }
        }
    }

    suspend fun login(email: String, pass: String): Result<Company, ErrorWrapper> {
        val result = apiCall {
            loginApi.login(email, pass)
        }

        return when (result) {
            is Ok -> Ok(result.value)
            is Err -> {
                val error = result.error

                // Moshi throws an exception if a null field is encountered in Company class -
                // this app typically get from wrong password
                val extraError = if (error is ErrorWrapper.ThrowableError) {
                    // Only a JsonDataException inside a ThrowableError is remapped to
                    // InvalidPassword. Every other error, including other throwables, is returned
                    // as it is.
                    if (error.throwable is JsonDataException) {
                        ErrorWrapper.InvalidPassword
                    } else {
                        error
                    }
                } else {
                    error
                }

                Err(extraError)
            }
        }
    }

    suspend fun resetPasswordByEmail(email: String): Result<String, ErrorWrapper> {
        val extApiRequest = ExtApiRequestBuilder("resetPasswordByEmail")
        extApiRequest.addProperty("email", email)

        val result = apiCall {
            loginApi.resetPasswordByEmail(extApiRequest.build())
        }

        return when (result) {
            is Ok -> {
                with(result.value) {
                    // A null body and a successful body both give Ok. The message is the body's
                    // error text when there is one, or the fixed fallback when there is not. Only
                    // a body that is present and unsuccessful becomes ServerError.
                    if (this.result != null && !this.result.success) {
                        Err(ErrorWrapper.ServerError(this.result.error))
                    } else {
                        Ok(this.result?.error ?: "E-mail not found")
                    }
                }
            }
            is Err -> {
                Err(result.error)
            }
        }
    }
}
