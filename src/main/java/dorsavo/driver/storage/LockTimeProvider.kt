/*
 * Reads and writes one stored timestamp; when none is stored, getTimestamp returns the current
 * time instead.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences

class LockTimeProvider(private val prefs: SharedPreferences) {

    fun getTimestamp() = prefs.getLong(KEY_TIMESTAMP, System.currentTimeMillis())

    fun setTimestamp(time: Long) = prefs.edit().putLong(KEY_TIMESTAMP, time).apply()
}
