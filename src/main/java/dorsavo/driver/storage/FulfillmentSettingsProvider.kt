/*
 * Persists fulfillment settings as two SharedPreferences entries, a boolean flag and a long time
 * value, and rebuilds them on load.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import dorsavo.driver.data.model.main.FulfillmentSettings

class FulfillmentSettingsProvider(private val sharedPreferences: SharedPreferences) : IStorage<FulfillmentSettings> {

    override fun load(): FulfillmentSettings {
        // This never returns null even though the interface allows it. Missing keys give disabled
        // and 1200, so a cleared store reads back as these defaults.
        return FulfillmentSettings(
            sharedPreferences.getBoolean(KEY_FULFILLMENT_ENABLED, false),
            sharedPreferences.getLong(KEY_FULFILLMENT_TIMEOUT, 1200L)
        )
    }

    override fun clear() {
        sharedPreferences.edit {
            remove(KEY_FULFILLMENT_ENABLED)
            remove(KEY_FULFILLMENT_TIMEOUT)
        }
    }

    override fun store(data: FulfillmentSettings) {
        sharedPreferences.edit {
            putBoolean(KEY_FULFILLMENT_ENABLED, data.enabled)
            putLong(KEY_FULFILLMENT_TIMEOUT, data.time)
        }
    }
}
