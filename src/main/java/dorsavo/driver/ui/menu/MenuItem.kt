/*
 * A closed set of menu entries with mutable display data. Every entry starts enabled, and MenuBag
 * is one shared instance.
 */
package dorsavo.driver.ui.menu

sealed class MenuItem(
  var enabled: Boolean = true
) {
  class MenuShift(
    var driverName: String = "",
    var isOpen: Boolean = false
  ) : MenuItem()

  class MenuOrders(
    var count: Int = 0
  ) : MenuItem()

  class MenuRun(
    var totalCount: Int = 0,
    var verifiedCount: Int = 0
  ) : MenuItem()

  object MenuBag : MenuItem()
}
