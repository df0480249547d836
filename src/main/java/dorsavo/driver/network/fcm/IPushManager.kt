/*
 * Contract for turning a raw push JSON string into app behaviour.
 */
package dorsavo.driver.network.fcm

interface IPushManager {
  fun parsePush(jsonString: String)
}
