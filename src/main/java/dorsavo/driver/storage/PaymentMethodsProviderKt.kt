/*
 * Preference key holding the JSON array written by PaymentMethodsProvider.
 */
package dorsavo.driver.storage

internal const val KEY_PAYMENT_METHODS = "payment_methods_settings"
