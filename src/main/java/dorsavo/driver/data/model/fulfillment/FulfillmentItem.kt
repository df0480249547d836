/*
 * Holds one fulfillment item's identifiers, quantity and text fields as an immutable value with
 * defaults, parcelable on Android and read or written as JSON by Moshi.
 */
package dorsavo.driver.data.model.fulfillment

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FulfillmentItem(
    val id: Int = 0,
    @Json(name = "externalOrderItemId")
    val orderItemId: Int = 0,
    val packageId: Int = 0,
    val quantity: Float = 0f,
    val uid: String? = "",
    val itemType: String = "",
    val vendorName: String = "",
    val bestBy: String = "",
    val date: String = ""
) : Parcelable
