/*
 * Accepts a password only when it is non-null and not blank.
 */
package dorsavo.driver.core.utils.validator

class PasswordValidator : IValidator<String?> {
    override fun validate(value: String?): Boolean = !value.isNullOrBlank()
}
