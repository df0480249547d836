/*
 * Parcelable checkout payment option holding the amount used and the amount available; usedAmount,
 * enabled and sweedePin can change after creation.
 */
package dorsavo.driver.data.model.order.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    val id: Int,
    var usedAmount: Double = 0.0,
    val availableAmount: Double = 0.0,
    val editable: Boolean = true,
    var enabled: Boolean = true,
    var sweedePin: String? = null
) : Parcelable
