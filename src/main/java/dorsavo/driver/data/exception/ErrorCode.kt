/*
 * Named integer error codes held as compile-time constants; ORDER_VERIFICATION has no explicit
 * type but is inferred as Int.
 */
package dorsavo.driver.data.exception

object ErrorCode {

    const val RUN_NOT_FOUND: Int = 14
    const val BAG_NOT_FOUND: Int = 54
    const val MULTIPLE_PACKAGES_FOUND: Int = 82
    const val USER_NOT_SIGNED_IN: Int = 40
    const val SHIFT_CLOSED: Int = 41
    const val SESSION_NOT_FOUND: Int = 39
    const val ORDER_VERIFICATION = 10
}
