/*
 * Two lowercase string constants for the png and jpeg image formats.
 */
package dorsavo.driver.data.model

object XReportFormat {
  const val PNG = "png"
  const val JPEG = "jpeg"
}
