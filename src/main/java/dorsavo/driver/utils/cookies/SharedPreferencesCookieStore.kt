/*
 * Extends the in-memory cookie store so that cookies outlive the process by mirroring its index
 * into SharedPreferences. On construction, each preference entry is read back as an effective-URI
 * key with a Gson JSON list of HttpCookie. After each add or remove, the list for that effective
 * URI is rewritten, and removeAll clears the whole preferences file. Lookups still come from the
 * in-memory index, and writes go out through asynchronous apply.
 */
package dorsavo.driver.utils.cookies

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.net.HttpCookie
import java.net.URI

open class SharedPreferencesCookieStore(val preferences: SharedPreferences) : InMemoryCookieStore("cookies") {
    private val gson = Gson()

    init {
        // An entry whose key is not a valid URI or whose value fails to parse is logged and
        // skipped, so the remaining entries still load.
        for ((key, value) in preferences.all) {
            try {
                val index = URI.create(key)
                val listType = object : TypeToken<ArrayList<HttpCookie>>() {}.type
                val cookies: ArrayList<HttpCookie> = gson.fromJson(value.toString(), listType)
                uriIndex[index] = cookies
            } catch (e: Exception) {
                Timber.e(e, "Error while loading key = $key from cookie store")
            }

        }
    }

    override fun add(uri: URI?, cookie: HttpCookie?) {
        super.add(uri, cookie)

        if (uri != null) {
            val domainName = getEffectiveURI(uri)
            val cookies = uriIndex[domainName]

            synchronized(this) {
                preferences.edit().putString(domainName.toString(), gson.toJson(cookies)).apply()
            }
        }
    }

    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        val modified = super.remove(uri, cookie)

        if (uri != null) {
            val domainName = getEffectiveURI(uri)
            val cookies = uriIndex[domainName]

            synchronized(this) {
                val editor = preferences.edit()
                // cookies is null only when no list exists under that key; a list emptied by the
                // removal is still written, as an empty JSON array.
                if (cookies == null) {
                    editor.remove(domainName.toString())
                } else {
                    editor.putString(domainName.toString(), gson.toJson(cookies))
                }

                editor.apply()
            }
        }

        return modified
    }

    override fun removeAll(): Boolean {
        super.removeAll()

        synchronized(this) {
            preferences.edit().clear().apply()
        }

        // Returns true whether or not anything was stored.
        return true
    }
}
