/*
 * Preference key holding the JSON-encoded Host written by HostProvider.
 */
package dorsavo.driver.storage

internal const val KEY_COMPANY_HOST = "company_host"
