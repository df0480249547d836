/*
 * Holds one shared locale, US until setDefaultLocale replaces it, and formats numbers as that
 * locale's currency with no grouping and exactly the requested number of fraction digits.
 */
package dorsavo.driver.core.utils

import java.text.NumberFormat
import java.util.Locale

object CurrencyProvider {
    var locale: Locale = Locale.US
        private set

    fun format(value: Number, fractionDigits: Int): String {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        formatter.isGroupingUsed = false
        formatter.maximumFractionDigits = fractionDigits
        formatter.minimumFractionDigits = fractionDigits
        return formatter.format(value)
    }

    fun setDefaultLocale(locale: Locale) {
        this.locale = locale
    }
}
