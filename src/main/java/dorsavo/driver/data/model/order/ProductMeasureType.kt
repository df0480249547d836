/*
 * String constants for product measure units, usable without an instance.
 */
package dorsavo.driver.data.model.order

object ProductMeasureType {
    const val PCS = "pcs"
    const val G = "g"
}
