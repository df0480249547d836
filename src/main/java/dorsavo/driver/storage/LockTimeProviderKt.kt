/*
 * Preference key under which LockTimeProvider keeps its long timestamp.
 */
package dorsavo.driver.storage

internal const val KEY_TIMESTAMP = "lock_timestamp"
