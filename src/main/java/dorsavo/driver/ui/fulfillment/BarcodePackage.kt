/*
 * Pairs one barcode string with the list of packages it matches.
 */
package dorsavo.driver.ui.fulfillment

import dorsavo.driver.data.model.fulfillment.Package

data class BarcodePackage(
    val barcode: String,
    val packages: List<Package>
)
