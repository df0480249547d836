/*
 * Formats any Number as currency through CurrencyProvider, with two decimals by default.
 */
@file:JvmName("CurrencyProviderKt")

package dorsavo.driver.core.utils

fun Number.toCurrency(fractionDigits: Int = 2): String {
    return CurrencyProvider.format(this, fractionDigits)
}
