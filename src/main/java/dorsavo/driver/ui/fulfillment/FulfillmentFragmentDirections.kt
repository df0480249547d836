/*
 * Builds the two navigation actions that leave the fulfillment screen, each pairing an action id
 * with a Bundle of its arguments. The constructor and both action classes are private, so the
 * companion's factory functions are the only way in and callers see just NavDirections. Each call
 * to getArguments writes the values into a fresh Bundle under fixed keys.
 */
package dorsavo.driver.ui.fulfillment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.OrderItem

class FulfillmentFragmentDirections private constructor() {
  private class ActionFulfillmentFragmentToBarcodePackageSelectorFragment(
    val packages: Array<Package>,
    val barcode: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fulfillmentFragment_to_barcodePackageSelectorFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        // Stored as a Parcelable array under "packages"; the receiving screen has to read that key
        // with that type.
        result.putParcelableArray("packages", this.packages)
        result.putString("barcode", this.barcode)
        return result
      }
  }

  private class ActionFulfillmentFragmentToPackageControlFragment(
    val orderId: Int,
    val orderItem: OrderItem,
    val packages: Array<Package>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fulfillmentFragment_to_packageControlFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        // The cast runs only when the Bundle is built, so an OrderItem that is not Parcelable
        // throws ClassCastException at navigation time, not when the action is created.
        result.putParcelable("orderItem", this.orderItem as Parcelable)
        result.putParcelableArray("packages", this.packages)
        return result
      }
  }

  companion object {
    fun actionFulfillmentFragmentToBarcodePackageSelectorFragment(packages: Array<Package>,
        barcode: String): NavDirections =
        ActionFulfillmentFragmentToBarcodePackageSelectorFragment(packages, barcode)

    fun actionFulfillmentFragmentToPackageControlFragment(orderId: Int, orderItem: OrderItem,
        packages: Array<Package>): NavDirections =
        ActionFulfillmentFragmentToPackageControlFragment(orderId, orderItem, packages)
  }
}
