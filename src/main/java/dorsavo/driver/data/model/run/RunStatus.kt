/*
 * String codes for run status; Run.isStarted compares against STARTED.
 */
package dorsavo.driver.data.model.run

object RunStatus {
    const val STARTED = "started"
    const val COMPLETED = "completed"
}
