/*
 * Holds one package entry whose fields are read from snake_case JSON keys and can be passed
 * between Android components as a Parcelable.
 */
package dorsavo.driver.data.model.fulfillment

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a JSON object that lacks any of these keys still builds a
 * Package, and PackageJsonAdapter relies on that.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Package(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "product_name")
    val productName: String = "",

    @Json(name = "uid")
    val uid: String = "",

    @Json(name = "vendor_name")
    val vendorName: String = "",

    @Json(name = "date")
    val date: String = "",

    @Json(name = "product_type")
    val productType: String = "",

    @Json(name = "item_type")
    val itemType: String = "",

    @Json(name = "available_qty")
    val availableQty: Int = 0,

    @Json(name = "vendor_is_deleted")
    val vendorIsDeleted: Int = 0,

    @Json(name = "max")
    val max: Int = 0,

    @Json(name = "best_by")
    val bestBy: String = "",
) : Parcelable
