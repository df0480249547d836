/*
 * Drives a four-digit PIN pad screen. Digit presses build a password, and the fourth digit starts
 * a sign-in chain: device token, then register sign-in, then the current run when the register is
 * open, then unlock. Every outcome is sent as an action into one ReducerStore. At construction it
 * starts collecting the register stream, fetching register status whenever the stream emits null,
 * and checks the company's trial status to post a warning. All work runs in viewModelScope, so it
 * is cancelled together with the view model.
 */
package dorsavo.driver.ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.get
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.manager.DeviceTokenManager
import dorsavo.driver.manager.LockManager
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.launch

class RegisterPinViewModel(
        private val registerRepository: RegisterRepository,
        private val runRepository: RunRepository,
        private val globalRepository: GlobalRepository,
        private val lockManager: LockManager,
        private val onDemandConfigProvider : OnDemandConfigProvider
) : ViewModel() {

    /**
     * Every method reports through this store, and input handling reads inProgress and password
     * back from it to decide what to do.
     */
    val state = ReducerStore(::registerPinStateReducer, RegisterPinState())

    init {
        observeRegister()
        loadTrialStatus()
    }

    fun clockin(
            pin : String
    ) {
        // Progress is set synchronously before launching, so onNumberClicked ignores further
        // digits from the moment the request starts.
        state.reduce(RegisterPinStateAction.Progress(true))
        viewModelScope.launch {
            val clockIn = registerRepository.clockin(pin)
            when (clockIn) {
                is Ok -> state.reduce(RegisterPinStateAction.Clockin(clockIn.value))
                is Err -> state.reduce(RegisterPinStateAction.Failure(clockIn.error))
            }
        }
    }

    private fun signIn(
            password: String
    ) {
        state.reduce(RegisterPinStateAction.Progress(true))

        viewModelScope.launch {
            val token = DeviceTokenManager.getToken()
            // If fetching the token fails, andThen skips the sign-in call and the token error
            // reaches the Failure branch below.
            val signIn = token.andThen { token -> registerRepository.registerSignin(password, token) }
            val result = signIn.andThen { instance ->
                when {
                    // A failed run fetch still counts as a login without a current run
                    instance.register?.isOpen == true -> Ok(runRepository.fetchCurrentRun().get())
                    else -> Ok<Run?>(null)
                }
            }

            when (result) {
                is Err -> state.reduce(RegisterPinStateAction.Failure(result.error))
                is Ok -> {
                    val currentRun = result.value
                    registerRepository.getRegisterSettings()
                    // Unlocking happens only on the success path, after the optional run lookup
                    // and the settings request.
                    lockManager.unlock()
                    state.reduce(RegisterPinStateAction.LoginSuccess(currentRun, onDemandConfigProvider.isOnDemandOffice()))
                }
            }
        }
    }

    private fun fetchRegisterStatus() {
        state.reduce(RegisterPinStateAction.Progress(true))

        viewModelScope.launch {
            val token = DeviceTokenManager.getToken()
            val result = token.andThen { token -> registerRepository.getRegisterStatus(token) }

            // Only failures reach the store here; a successful status result is not passed on from
            // this method.
            when (result) {
                is Err -> state.reduce(RegisterPinStateAction.Failure(result.error))
                else -> {}
            }

            // Progress is cleared after both outcomes, unlike clockin and signIn, which leave
            // clearing it to later actions.
            state.reduce(RegisterPinStateAction.Progress(false))
        }
    }

    fun onDeleteButtonClicked(deleteAll: Boolean = false) {
        // dropLast on an empty password returns an empty string, so extra deletes are harmless.
        val password = if (deleteAll) "" else state.value.password.dropLast(1)
        state.reduce(RegisterPinStateAction.PasswordChanged(password))
    }

    fun onNumberClicked(number: Int) {
        // Digits pressed while a request is running are dropped entirely.
        if (!state.value.inProgress) {
            val password = state.value.password.let {
                // For example, "123" plus 7 gives "1237" and triggers signIn, while a press at
                // "1237" resets the password to "".
                if (it.length < 4) {
                    it + number
                } else {
                    ""
                }
            }

            state.reduce(RegisterPinStateAction.PasswordChanged(password))

            if (password.length == 4) {
                signIn(password)
            }
        }
    }

    private fun loadTrialStatus() {
        viewModelScope.launch {
            val company = globalRepository.getCompany()
            when (company) {
                is Ok -> when {
                    // Only a trial company posts a warning; a failed company lookup is ignored
                    // silently.
                    company.value.trial -> state.reduce(RegisterPinStateAction.TrialWarning(company.value.trialDays))
                }
                else -> {}
            }
        }
    }

    private fun observeRegister() {
        viewModelScope.launch {
            registerRepository.registerStream.collect { register ->
                when {
                    // Each null emission starts a new status fetch, which raises progress again.
                    register != null -> state.reduce(RegisterPinStateAction.RegisterReceived(register))
                    else -> fetchRegisterStatus()
                }
            }
        }
    }
}
