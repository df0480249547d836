/*
 * Maps model fields to drawable and string resources for offices and payment methods, and converts
 * an Android Location to a Maps LatLng.
 */
package dorsavo.driver.ext

import android.location.Location
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.R
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType

fun OfficeList.getSellingTypeIcon(): Int =
    when (sellingType) {
        "ondemand_office" -> R.drawable.ic_on_demand_offices
        else -> R.drawable.ic_in_store_office
    }

@get:DrawableRes
val PaymentMethod.icon: Int
    get() {
        // An unknown id falls back to the cash icon, while title falls back to
        // payment_method_unknown. Such a method therefore shows the cash icon with the unknown
        // label.
        return when(id) {
            PaymentType.CASH -> R.drawable.ic_payment_cash
            PaymentType.CHECK -> R.drawable.ic_payment_check
            PaymentType.CC_TERMINAL -> R.drawable.ic_payment_cc_terminal
            PaymentType.STORE_CREDIT -> R.drawable.ic_payment_store_credit
            PaymentType.SWEEDE_CREDIT -> R.drawable.ic_payment_sweede
            else -> R.drawable.ic_payment_cash
        }
    }

@get:StringRes
val PaymentMethod.title: Int
    get() {
        return when(id) {
            PaymentType.CASH -> R.string.payment_method_cash
            PaymentType.CHECK -> R.string.payment_method_check
            PaymentType.CC_TERMINAL -> R.string.payment_method_cc_terminal
            PaymentType.STORE_CREDIT -> R.string.payment_method_store_credit
            PaymentType.SWEEDE_CREDIT -> R.string.payment_method_sweede_credit
            else -> R.string.payment_method_unknown
        }
    }

// (0, 0) is treated as an unset position
fun LatLng.isNotEmpty() = latitude != 0.0 || longitude != 0.0

/**
 * Only latitude and longitude are copied; altitude, accuracy and bearing are dropped.
 */
fun Location.toLatLng() = LatLng(latitude, longitude)
