/*
 * String constants for the three gender values used as text.
 */
package dorsavo.driver.core.utils

object Gender {
    const val MALE = "Male"
    const val FEMALE = "Female"
    const val UNSPECIFIED = "Unspecified"
}
