/*
 * Serializes a Host to JSON in SharedPreferences. Store also keeps that JSON in memory, and load
 * prefers that copy over reading the preferences.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dorsavo.driver.data.model.session.Host

class HostProvider(private val prefs: SharedPreferences, moshi: Moshi) : IStorage<Host> {

    // In-memory copy of the stored JSON, read before falling back to the preferences
    private var cachedHost: String? = null

    private val hostAdapter: JsonAdapter<Host> = moshi.adapter(Host::class.java)

    override fun load(): Host? {
        // An absent key reads as an empty string, which load maps to null.
        val jsonString = cachedHost ?: prefs.getString(KEY_COMPANY_HOST, "")
        return if (jsonString.isNullOrEmpty()) null else hostAdapter.fromJson(jsonString)
    }

    override fun clear() {
        cachedHost = null
        prefs.edit { remove(KEY_COMPANY_HOST) }
    }

    override fun store(data: Host) {
        val newHost = data.copy(companyUrl = "https://${data.companyUrl}")
        cachedHost = hostAdapter.toJson(newHost)
        prefs.edit { putString(KEY_COMPANY_HOST, cachedHost) }
    }
}
