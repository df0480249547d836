/*
 * Combines a remote source with local storage for register data. Remote calls return Result
 * values, and on success several of them persist the register, settings, company or payment
 * methods locally before passing the same Result on unchanged. getRegister, isRegisterExists and
 * registerStream read only local storage. registerSignin clears the on-demand config first and
 * then refills it from the sign-in response.
 */
package dorsavo.driver.repository.register

import android.location.Location

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onSuccess

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.data.model.session.RegisterForReactivation
import dorsavo.driver.data.model.session.RegisterSettings
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.network.response.StatusResponse
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.storage.PaymentMethodsProvider
import dorsavo.driver.storage.RegisterSettingsProvider

import kotlinx.coroutines.flow.Flow

class RegisterRepository(
    private val remote: RegisterRemoteSource,
    private val local: RegisterLocalSource,
    private val globalRepository: GlobalRepository,
    private val onDemandConfigProvider: OnDemandConfigProvider,
    private val paymentMethodsProvider: PaymentMethodsProvider,
    private val registerSettingsProvider: RegisterSettingsProvider,
) {

    suspend fun activateRegister(
        token: String,
        officeId: Int,
        name: String,
    ): Result<Register, ErrorWrapper> {
        // Stores the activated register through saveRegister, so the local copy matches what the
        // server returned. A failed call stores nothing.
        return remote.activateRegister(token, officeId, name)
            .onSuccess { saveRegister(it) }
    }

    suspend fun fetchCurrentRegister(): Result<Register, ErrorWrapper> {
        return remote.getCurrentRegister()
            .onSuccess { local.saveRegister(it) }
    }

    suspend fun getOfficesList(): Result<List<OfficeList>, ErrorWrapper> {
        // onSuccess is inline, so the return inside it exits getOfficesList with the filtered
        // list. For example, offices typed "office", "ondemand_office" and any other type yield
        // only the first two. An Err passes through untouched.
        return remote.getOfficesList()
            .onSuccess { officesList ->
                // Only regular and on-demand offices are offered
                return Ok(officesList
                    .filter { it.sellingType == "office" || it.sellingType == "ondemand_office" }
                )
            }
    }

    suspend fun getRegister(): Result<Register, ErrorWrapper> {
        // A missing local register becomes Register.NotFound rather than a null success.
        return when (val register = local.getRegister()) {
            null -> Err(ErrorWrapper.Register.NotFound)
            else -> Ok(register)
        }
    }

    suspend fun getRegisterSettings(): Result<RegisterSettings, ErrorWrapper> {
        // Settings are saved to the provider only on success. A failure leaves whatever was saved
        // before.
        return remote.getRegisterSettings()
            .onSuccess { registerSettingsProvider.save(it) }
    }

    suspend fun getRegisterStatus(token: String): Result<Register, ErrorWrapper> {
        // An empty token fails at once, without a network call.
        if (token.isEmpty()) return Err(ErrorWrapper.DeviceTokenNotFound)
        return remote.getRegisterStatus(token)
            .onSuccess { saveRegister(it) }
    }

    suspend fun isRegisterExists(): Result<Unit, ErrorWrapper.Register> {
        val registerId = local.getRegisterId()
        // The id must be positive: null, 0 or -1 all give NotFound.
        return if (registerId != null && registerId > 0) Ok(Unit)
        else Err(ErrorWrapper.Register.NotFound)
    }

    suspend fun registerSignin(pin: String, token: String): Result<Company, ErrorWrapper> {
        // This runs before the network call, so a failed sign-in leaves the on-demand config
        // cleared.
        onDemandConfigProvider.clear()
        return remote.registerSignin(pin, token).onSuccess { company ->
            globalRepository.saveCompany(company)
            // With no register in the company, payment methods are still stored and the method
            // exits early. The local register is left as it was, and the selling type stays
            // cleared.
            val register = company.register ?: run {
                paymentMethodsProvider.store(company.paymentMethods)
                return@onSuccess
            }
            local.saveRegister(register)
            // Falls back to "office" when the register has no office or the office has no selling
            // type.
            val currentSellingType = register.office?.sellingType ?: "office"
            onDemandConfigProvider.saveSellingType(currentSellingType)
            paymentMethodsProvider.store(company.paymentMethods)
        }
    }

    suspend fun canCreateCourier(): Result<Int, ErrorWrapper> {
        return remote.canCreateCourier()
    }

    suspend fun clockin(pin: String): Result<String, ErrorWrapper> {
        return remote.clockin(pin)
    }

    suspend fun fetchVehicles(): Result<List<Vehicle>, ErrorWrapper> {
        return remote.getVehicles()
    }

    /**
     * Each access asks local storage for a new stream. Nothing here triggers a network fetch.
     */
    val registerStream: Flow<Register?>
        get() = local.getRegisterStream()

    suspend fun getRegistersForReactivate(): Result<List<RegisterForReactivation>, ErrorWrapper> {
        return remote.getRegistersForReactivate()
    }

    suspend fun reactivateRegister(
        token: String,
        registerId: Int,
    ): Result<Boolean, ErrorWrapper> {
        return remote.reactivateRegister(token, registerId)
    }

    suspend fun saveRegister(register: Register) {
        local.saveRegister(register)
    }

    suspend fun setRegisterLocation(location: Location): Result<StatusResponse, ErrorWrapper> {
        return remote.setRegisterLocation(location)
    }
}
