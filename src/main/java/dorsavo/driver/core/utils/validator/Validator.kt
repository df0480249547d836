package dorsavo.driver.core.utils.validator

/**
 * Returns a new validator instance on every read.
 */
object Validator {
    val emailValidator get() = EmailValidator()
    val phoneValidator get() = PhoneValidator()
    val passwordValidator get() = PasswordValidator()
}
