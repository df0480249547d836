/*
 * Permission names, each paired with its lowercase string value.
 */
package dorsavo.driver.core.utils

enum class Permission(val value: String) {
    REGISTER_MANAGE("register_manage"),
    SIGNSHEET_EXTENDED("signsheet_extended"),
}
