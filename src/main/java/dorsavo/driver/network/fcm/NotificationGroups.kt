/*
 * String constants naming two notification groups, info and order.
 */
package dorsavo.driver.network.fcm

object NotificationGroups {
  const val INFO = "info"
  const val ORDER = "order"
}
