/*
 * Wraps a Retrofit register API in suspend functions that return kotlin-result Results carrying
 * ErrorWrapper errors. Each public method sends its call through handleResponse, which turns a
 * null body, a false ServerResponse or StatusResponse flag, or a thrown exception into an error.
 * mapBoth then turns the remaining body into a domain value or a more specific error. The api
 * proxy and Company adapter are built once in the constructor and shared, and no call order is
 * required; only registerSignin switches to Dispatchers.IO itself.
 */
package dorsavo.driver.repository.register

import android.location.Location
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapBoth
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.data.model.session.RegisterForReactivation
import dorsavo.driver.data.model.session.RegisterSettings
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.network.ExtApiRequestBuilder
import dorsavo.driver.network.response.ServerResponse
import dorsavo.driver.network.response.StatusResponse
import dorsavo.driver.network.response.flatMapData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Retrofit

class RegisterRemoteSource(retrofit: Retrofit, moshi: Moshi) {

    private val api: RegisterApi = retrofit.create(RegisterApi::class.java)
    /**
     * Used only by registerSignin, to parse the body when it is not an error reply.
     */
    private val companyAdapter: JsonAdapter<Company> = moshi.adapter(Company::class.java)

    // Runs an API call; a null response, an unsuccessful ServerResponse or a false StatusResponse
    // becomes a ServerError, a thrown exception becomes a ThrowableError.
    private inline fun <T : Any> handleResponse(call: () -> T?): Result<T, ErrorWrapper> {
        return try {
            // The early return leaves the lambda's result and the function together, so a null
            // body never reaches the type checks and becomes a ServerError built with its default
            // arguments.
            val response = call() ?: return Err(ErrorWrapper.ServerError())
            // For any other body type no flag is checked here, so the caller's success branch
            // applies its own checks.
            when (response) {
                is ServerResponse -> if (response.success) Ok(response) else Err(ErrorWrapper.ServerError(response.error, response.code))
                is StatusResponse -> if (response.status) Ok(response) else Err(ErrorWrapper.ServerError(response.error))
                else -> Ok(response)
            }
        } catch (e: Throwable) {
            // Any Throwable from the call, including ones thrown while building a request inside
            // the lambda, is returned as a value instead of propagating.
            Err(ErrorWrapper.ThrowableError(e))
        }
    }

    suspend fun activateRegister(
        token: String,
        officeId: Int,
        name: String
    ): Result<Register, ErrorWrapper> {
        return handleResponse {
            // The platform argument is the fixed string "android"; token, name and officeId go
            // through unchanged.
            api.activateCurrentUserAsCourier(
                token,
                name,
                officeId,
                "android"
            )
        }
            .mapBoth(
                success = { response ->
                    val data = response.data
                    if (response.status && data != null) {
                        Ok(data)
                    } else {
                        // The fixed "Register is NULL" text is used only when data is null and the
                        // message is empty; otherwise the server message is used, even an empty
                        // one when status is false but data is present.
                        val error = ErrorWrapper.ServerError(if (data == null && response.message.isEmpty()) "Register is NULL" else response.message)
                        Err(error)
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun canCreateCourier(): Result<Int, ErrorWrapper> {
        return handleResponse {
            api.isCanCreateCourier()
        }
            .mapBoth(
                success = { response ->
                    if (response.status) {
                        // A true status yields the number of available couriers as the value.
                        Ok(response.availableCouriers)
                    } else {
                        // A false status is reported as the activation limit being exceeded, not
                        // as a generic server error.
                        Err(ErrorWrapper.Register.Activation.LimitExceed)
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun clockin(pin: String): Result<String, ErrorWrapper> {
        // The request is built before the call, but build() runs inside handleResponse, so a
        // failure there becomes a ThrowableError.
        val builder = ExtApiRequestBuilder("clockin").apply {
            addProperty("pin", pin)
        }
        return handleResponse {
            api.clockin(builder.build())
        }
            .mapBoth(
                success = { response ->
                    val result = response.result
                    val action = result?.action
                    if (action != null) {
                        Ok(action)
                    } else {
                        // When result itself is null, the ServerError receives a null error.
                        val error = result?.error
                        Err(ErrorWrapper.ServerError(error))
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }


    suspend fun getCurrentRegister(): Result<Register, ErrorWrapper> {
        return handleResponse { api.getCurrentRegister() }
            .mapBoth(
                success = { response ->
                    if (response.success) {
                        val register = response.data
                        // Null is checked before active, so a missing register is NotFound and
                        // only a present but inactive one is Inactive.
                        when {
                            register == null -> Err(ErrorWrapper.Register.NotFound)
                            !register.active -> Err(ErrorWrapper.Register.Inactive)
                            else -> Ok(register)
                        }
                    } else {
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun getOfficesList(): Result<List<OfficeList>, ErrorWrapper> {
        return handleResponse { api.getOfficesList() }
            .flatMapData()
    }

    suspend fun getRegisterSettings(): Result<RegisterSettings, ErrorWrapper> {
        return handleResponse { api.getRegisterSettings() }
            .mapBoth(
                success = { response ->
                    val result = response.data
                    if (response.success && result != null) {
                        Ok(result)
                    } else {
                        Err(ErrorWrapper.ServerError(response.error, response.code))
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }

    /**
     * The error type is narrowed to NotFound, so network failures, exceptions and server errors
     * all collapse into NotFound and callers cannot tell them apart.
     */
    suspend fun getRegisterStatus(token: String): Result<Register, ErrorWrapper.Register.NotFound> {
        return handleResponse { api.getRegisterStatus(token) }
            .mapBoth(
                success = {
                    val data = it.data
                    val register = data?.register
                    if (register != null) Ok(register) else Err(ErrorWrapper.Register.NotFound)
                },
                failure = {
                    Err(ErrorWrapper.Register.NotFound)
                }
            )
    }

    suspend fun getRegistersForReactivate(): Result<List<RegisterForReactivation>, ErrorWrapper> {
        return handleResponse {
            // Passes the same fixed 2 that reactivateRegister sends.
            api.getRegistersForReactivate(2)
        }
            .mapBoth(
                success = {
                    if (it.success) {
                        // A null list becomes empty, and the server's order is reversed; for
                        // example [a, b, c] is returned as [c, b, a].
                        Ok(it.data.orEmpty().reversed())
                    } else {
                        Err(ErrorWrapper.ServerError("Can't load registers list"))
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun getVehicles(): Result<List<Vehicle>, ErrorWrapper> {
        return handleResponse { api.getVehiclesList() }
            .mapBoth(
                success = {
                    Ok(it.list)
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun reactivateRegister(
        token: String,
        registerId: Int
    ): Result<Boolean, ErrorWrapper> {
        return handleResponse {
            api.reactivateRegister(
                token,
                2,
                "android",
                registerId
            )
        }
            .mapBoth(
                success = {
                    Ok(it.success)
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun setRegisterLocation(location: Location): Result<StatusResponse, ErrorWrapper> {
        return handleResponse {
            // Coordinates are read inside the lambda, so an exception while reading them also
            // becomes a ThrowableError.
            val latitude = location.latitude
            val longitude = location.longitude
            api.setRegisterLocation(latitude, longitude)
        }
            .mapBoth(
                success = {
                    if (it.status) Ok(it) else Err(ErrorWrapper.ServerError(it.error))
                },
                failure = {
                    Err(it)
                }
            )
    }

    suspend fun registerSignin(
        pin: String,
        token: String,
    ): Result<Company, ErrorWrapper> = withContext(Dispatchers.IO) {
        handleResponse {
            api.registerSignin(pin, token)
        }
            .mapBoth(
                success = {
                    try {
                        // The body text is read once and then used both for the JSONObject check
                        // and for the Moshi parse.
                        val text = it.string()
                        val json = JSONObject(text)
                        // A body with "success" is an error reply, otherwise it holds the company
                        if (json.has("success")) {
                            val error = json.optString("error")
                            // A substring match: any error text containing "Invalid pin" maps to
                            // InvalidPassword, and every other text becomes a ServerError.
                            if (error.contains("Invalid pin")) {
                                Err(ErrorWrapper.InvalidPassword)
                            } else {
                                Err(ErrorWrapper.ServerError(error))
                            }
                        } else {
                            val company = companyAdapter.fromJson(text)
                            // A null parse result and a companyId of -1 are both treated as a
                            // wrong pin.
                            if (company == null || company.companyId == -1) {
                                Err(ErrorWrapper.InvalidPassword)
                            } else {
                                val register = company.register
                                // A company without a register is accepted; only a register that
                                // is present and inactive is rejected.
                                if (register == null || register.active) {
                                    Ok(company)
                                } else {
                                    Err(ErrorWrapper.Register.Inactive)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Malformed JSON, a failed read or a Moshi failure all end here as a
                        // ThrowableError.
                        Err(ErrorWrapper.ThrowableError(e))
                    }
                },
                failure = {
                    Err(it)
                }
            )
    }

}
