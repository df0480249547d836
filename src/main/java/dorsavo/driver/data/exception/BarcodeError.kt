/*
 * Pairs a barcode string with the ErrorWrapper reported for it.
 */
package dorsavo.driver.data.exception

data class BarcodeError(val barcode: String, val errorWrapper: ErrorWrapper)
