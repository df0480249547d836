/*
 * Builds display text, a product type and a history icon for bag items from their product fields,
 * item type and event string. getNamePostfix reuses getFormattedNetWeight for branded items.
 * getProductType throws when no medical flag is set, rather than returning a default.
 */
package dorsavo.driver.ext

import android.content.res.Resources
import androidx.annotation.DrawableRes
import dorsavo.driver.R
import dorsavo.driver.data.model.bag.BagHistoryItem
import dorsavo.driver.data.model.bag.BagItem
import dorsavo.driver.ui.order.view.ProductType

fun BagItem.getFormattedNetWeight(res: Resources): String =
    if (product.netWeight != 0f) {
        res.getString(R.string.postfix_format_g, product.netWeight)
    } else {
        ""
    }

fun BagItem.getNamePostfix(res: Resources): String =
    when {
        isBranded -> getFormattedNetWeight(res)
        // Branded items are checked first. For gram-measured products, an itemType of "pp_eighth"
        // selects change_by_1_8_oz, and an unlisted item type gives an empty string.
        product.measure == "g" ->
            when (itemType) {
                "pp_gram" -> res.getString(R.string.change_by_g)
                "pp_eighth" -> res.getString(R.string.change_by_1_8_oz)
                "pp_quarter" -> res.getString(R.string.change_by_1_4_oz)
                "pp_half" -> res.getString(R.string.change_by_1_2_oz)
                "pp_ounce" -> res.getString(R.string.change_by_1_oz)
                else -> ""
            }
        else ->
            ""
    }


fun BagItem.getProductType(): ProductType =
    when {
        product.isMetrc -> ProductType.MMJ_METRC
        product.isUnderPackageControl -> ProductType.MMJ_PCQ
        product.isMmj -> ProductType.MMJ
        else -> error("OrderItem must be mmj")
    }

@get:DrawableRes
val BagHistoryItem.icon: Int
    get() {
        // Two events share the received icon, and any unlisted event gets the canceled icon.
        return when (event) {
            "bag_assigned",
            "bag_accepted" -> R.drawable.ic_bag_bag_received
            "bag_handover" -> R.drawable.ic_bag_given_away
            "order_returned_to_shelf" -> R.drawable.ic_runhistory_returned_to_shelf
            "order_fulfilled" -> R.drawable.ic_bag_fufilled
            else -> R.drawable.ic_runhistory_canceled
        }
    }
