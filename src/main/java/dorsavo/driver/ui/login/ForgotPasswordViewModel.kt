/*
 * Runs a password reset request: resetPassword marks progress, then inside viewModelScope checks
 * the email and asks the repository only when it is valid. The outcome becomes a Success or
 * Failure action reduced into the store, which the screen reads through state.
 */
package dorsavo.driver.ui.login

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import dorsavo.driver.core.utils.validator.EmailValidator
import dorsavo.driver.core.utils.validator.Validator
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.repository.login.LoginRepository
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val repository: LoginRepository,
) : ViewModel() {

    /**
     * Returns the same store object, and resetPassword reduces through this getter too.
     */
    val state: ReducerStore<ForgotPasswordState, ForgotPasswordAction>
        get() = store

    private val store: ReducerStore<ForgotPasswordState, ForgotPasswordAction> =
        ReducerStore(::forgotPasswordReducer, ForgotPasswordState())

    private val emailValidator: EmailValidator = Validator.emailValidator

    fun resetPassword(email: String) {
        // Progress is set before launching so it shows at once, and Success or Failure later
        // clears it.
        state.reduce(ForgotPasswordAction.Progress(true))
        viewModelScope.launch {
            val emailResult: Result<Boolean, ErrorWrapper> = isEmailValid(email)
            // An invalid email skips the repository call, and its Err is cast so it flows on as
            // the reset result; for example, "abc" gives Err(InvalidEmail) and then Failure.
            val codeRequestResult: Result<String, ErrorWrapper> =
                if (emailResult is Ok) repository.resetPasswordByEmail(email) else
                emailResult as Result<Nothing, ErrorWrapper>
            when (codeRequestResult) {
                is Ok -> state.reduce(ForgotPasswordAction.Success(codeRequestResult.value))
                is Err -> state.reduce(ForgotPasswordAction.Failure(codeRequestResult.error))
            }
        }
    }

    @VisibleForTesting
    internal fun isEmailValid(email: String): Result<Boolean, ErrorWrapper> {
        // Validation for the email
        return if (emailValidator.validate(email)) Ok(true) else
            Err(ErrorWrapper.InvalidEmail)
    }
}
