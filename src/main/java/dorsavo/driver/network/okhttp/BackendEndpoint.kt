/*
 * Supplies the backend base URL, read from shared preferences with a built-in default and cached
 * in memory until it is changed or cleared.
 */
package dorsavo.driver.network.okhttp

import android.content.SharedPreferences
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

private const val BACKEND_URL_PREF_KEY = "backend_url"
private const val URL_BACKEND = "https://backend.example"

class BackendEndpoint(private val sharedPreferences: SharedPreferences) : Endpoint {

    private var cachedUrl: String? = null

    /**
     * The preference is saved asynchronously by apply, so the cache is also set here so the next
     * read sees the new value at once.
     */
    fun changeUrl(url: String) {
        sharedPreferences.edit().putString(BACKEND_URL_PREF_KEY, url).apply()
        cachedUrl = url
    }

    override val url: HttpUrl
        get() {
            if (cachedUrl == null) {
                cachedUrl = sharedPreferences.getString(BACKEND_URL_PREF_KEY, URL_BACKEND)
            }
            return cachedUrl!!.toHttpUrl()
        }

    fun clearCache() {
        cachedUrl = null
    }
}
