/*
 * Integer codes for a register's open and closed states.
 */
package dorsavo.driver.data.model.session

object RegisterStatus {
    const val OPEN = 1
    const val CLOSE = 2
}
