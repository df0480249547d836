/*
 * Pairs a Package with a mutable selected quantity that starts at zero.
 */
package dorsavo.driver.data.model.fulfillment

class PackageWrapper(val pack: Package, var selectedQty: Int = 0)
