/*
 * Contract the host activity must implement for BaseFragment's session-ending and location-access
 * calls.
 */
package dorsavo.driver.ui.base

interface DriverApp {

    fun terminateSession()

    fun checkLocationAccess()
}
