/*
 * Drives the login screen through a store that starts from an empty LoginState and changes only
 * through loginStateReducer. A login attempt runs a chain of checks and network calls in a
 * coroutine. The first failure stops the chain, and the attempt ends in one Success or Failure
 * action, either of which clears the progress flag.
 */
package dorsavo.driver.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess

import dorsavo.driver.core.utils.Permission
import dorsavo.driver.core.utils.validator.EmailValidator
import dorsavo.driver.core.utils.validator.PasswordValidator
import dorsavo.driver.core.utils.validator.Validator
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.manager.DeviceTokenManager
import dorsavo.driver.manager.SessionManager
import dorsavo.driver.repository.login.LoginRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.utils.ReducerStore
import dorsavo.driver.utils.RootUtilities

import kotlinx.coroutines.launch

class LoginViewModel(
    private val registerRepository: RegisterRepository,
    private val loginRepository: LoginRepository,
    private val sessionManager: SessionManager,
) : ViewModel() {
    val state: ReducerStore<LoginState, LoginStateAction> =
        ReducerStore(::loginStateReducer, LoginState())

    private val emailValidator: EmailValidator = Validator.emailValidator

    private val passwordValidator: PasswordValidator = Validator.passwordValidator

    /**
     * Queues the suggestion prompt on creation only while the session manager reports it not yet
     * shown.
     */
    init {
        if (!sessionManager.isVideoSuggestionShown) {
            state.reduce(LoginStateAction.Helper)
        }
    }

    /**
     * Progress is set before launching so the screen reacts at once, and it is cleared only by the
     * final Success or Failure.
     */
    fun attemptToLogin(email: String, pass: String) {
        state.reduce(LoginStateAction.Progress(true))
        viewModelScope.launch {
            // Each andThen runs only after an Ok, so a rooted device never reaches validation or
            // the network. The host lookup's value is dropped, and only its Err matters. The
            // device token becomes the container id.
            checkRootStatus()
                .andThen { validateCredentials(email, pass) }
                .andThen { loginRepository.getHostByEmail(email) }
                .andThen { loginRepository.login(email, pass) }
                .andThen { company -> validateCompany(company) }
                .andThen { DeviceTokenManager.getToken() }
                .andThen { containerId -> registerRepository.getRegisterStatus(containerId) }
                .onSuccess { register ->
                    state.reduce(LoginStateAction.Success(register))
                }
                .onFailure { error ->
                    state.reduce(LoginStateAction.Failure(error))
                }
        }
    }

    private fun checkRootStatus(): Result<Unit, ErrorWrapper.Rooted> {
        if (!RootUtilities.isRooted()) {
            return Ok(Unit)
        }
        return Err(ErrorWrapper.Rooted)
    }

    /**
     * Checks run top to bottom and the first match wins, so a company needing setup that also has
     * an unpaid invoice reports only SetupCompany.
     */
    private fun validateCompany(company: Company): Result<Boolean, ErrorWrapper> = when {
        company.showSetupCompanyStep -> Err(ErrorWrapper.Login.SetupCompany)
        company.hasUnpaidInvoice -> Err(ErrorWrapper.Login.CompanyUnpaidInvoice)
        !company.hasPermissions(Permission.REGISTER_MANAGE) -> Err(
            ErrorWrapper.Login.PermissionError(
                Permission.REGISTER_MANAGE
            )
        )
        // A trial with 0 days left is refused, while a trial with 3 days, or a non-trial company
        // with 0, passes.
        company.trial && company.trialDays == 0 -> Err(ErrorWrapper.Login.CompanyTrial)
        // A medibook host also needs SIGNSHEET_EXTENDED; a null host skips this branch.
        sessionManager.host?.companyType == "medibook" -> {
            if (!company.hasPermissions(Permission.SIGNSHEET_EXTENDED)) {
                Err(ErrorWrapper.Login.PermissionError(Permission.SIGNSHEET_EXTENDED))
            } else Ok(true)
        }
        else -> Ok(true)
    }

    /**
     * Email is checked first, so when both inputs are invalid the error is InvalidEmail.
     */
    private fun validateCredentials(
        email: String,
        pass: String,
    ): Result<Boolean, ErrorWrapper> = when {
        !isEmailValid(email) -> Err(ErrorWrapper.InvalidEmail)
        !isPasswordValid(pass) -> Err(ErrorWrapper.InvalidPassword)
        else -> Ok(true)
    }


    private fun isEmailValid(email: String) = emailValidator.validate(email)


    private fun isPasswordValid(password: String) = passwordValidator.validate(password)
}
