package dorsavo.driver.core.utils.validator

/**
 * Returns a new validator instance on every call.
 */
object Validator {
    fun getEmailValidator() = EmailValidator()
    fun getPhoneValidator() = PhoneValidator()
    fun getPasswordValidator() = PasswordValidator()
}
