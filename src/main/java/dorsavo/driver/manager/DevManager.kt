/*
 * Lets a developer keep login credentials in shared preferences and switch the backend URL.
 * Switching the URL ends the current session first, then points the endpoint at the new address.
 */
package dorsavo.driver.manager

import android.content.SharedPreferences
import androidx.core.content.edit
import dorsavo.driver.network.okhttp.BackendEndpoint
import okhttp3.HttpUrl

private const val DEV_EMAIL = "dev_email"
private const val DEV_PASSWORD = "dev_password"

class DevManager(
  private val prefs: SharedPreferences,
  private val backendEndpoint: BackendEndpoint,
  private val sessionManager: SessionManager
) {
  /**
   * Missing keys fall back to an empty string, so these getters give "" rather than null when
   * nothing was saved.
   */
  val email: String? get() = prefs.getString(DEV_EMAIL, "")
  val password: String? get() = prefs.getString(DEV_PASSWORD, "")
  val backendUrl: HttpUrl get() = backendEndpoint.url

  fun changeCredentials(username: String, password: String) {
    prefs.edit {
      putString(DEV_EMAIL, username)
      putString(DEV_PASSWORD, password)
    }
  }

  /**
   * The session is cleared before the endpoint changes; both steps run in order inside one suspend
   * call.
   */
  suspend fun changeBackendUrl(url: String) {
    sessionManager.clearSession(true)
    backendEndpoint.changeUrl(url)
  }
}
