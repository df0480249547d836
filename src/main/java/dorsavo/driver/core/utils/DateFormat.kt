/*
 * Date and time pattern strings; the hh patterns with a use a 12-hour clock, while
 * SERVER_DATE_TIME uses a 24-hour HH clock.
 */
package dorsavo.driver.core.utils

object DateFormat {
    const val DATE_TIME = "MM/dd/yyyy hh:mm a"
    const val TIME = "hh:mm a"
    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val DATE_LONG = "MMM dd, yyyy"
    const val DATE_LONG_WITH_TIME = "MMMM dd, yyyy hh:mm a"
    const val SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    const val MM_DD_YYYY = "MM.dd.yyyy"
}
