/*
 * Holds the string that identifies this platform as android.
 */
package dorsavo.driver.core.utils

object Platform {
    const val ANDROID = "android"
}
