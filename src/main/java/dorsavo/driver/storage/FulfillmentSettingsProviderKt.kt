/*
 * Preference keys under which FulfillmentSettingsProvider stores its two values.
 */
package dorsavo.driver.storage

internal const val KEY_FULFILLMENT_ENABLED = "fulfillment_enabled"
internal const val KEY_FULFILLMENT_TIMEOUT = "fulfillment_timeout"
