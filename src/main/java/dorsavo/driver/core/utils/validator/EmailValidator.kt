package dorsavo.driver.core.utils.validator

import android.util.Patterns

/**
 * Blank input fails before the pattern runs, so matcher() never receives null.
 */
class EmailValidator : IValidator<String?> {
    /**
     * Accepts an address of the form name@domain.tld; null and blank fail.
     */
    override fun validate(value: String?): Boolean =
        !value.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
