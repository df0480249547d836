/*
 * String constants naming the cookies and default preference stores.
 */
package dorsavo.driver.utils

object SharedPrefsSettings {
    const val COOKIES = "cookies"
    const val DEFAULT = "default_prefs"
}
