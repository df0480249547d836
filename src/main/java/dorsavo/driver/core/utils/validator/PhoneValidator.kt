package dorsavo.driver.core.utils.validator

import android.util.Patterns

/**
 * Blank input fails before the pattern runs, so matcher() never receives null.
 */
class PhoneValidator : IValidator<String?> {
    /**
     * Accepts digits with the usual separators; null and blank fail.
     */
    override fun validate(value: String?): Boolean =
        !value.isNullOrBlank() && Patterns.PHONE.matcher(value).matches()
}
