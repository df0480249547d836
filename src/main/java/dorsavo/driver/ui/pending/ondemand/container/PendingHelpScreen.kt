/*
 * Kotlin enums are Serializable, so these values travel via putSerializable.
 */
package dorsavo.driver.ui.pending.ondemand.container

enum class PendingHelpScreen {
    PENDING,
    ACCEPTED;
}
