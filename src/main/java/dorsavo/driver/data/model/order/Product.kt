/*
 * Parcelable, JSON-mapped product record with defaults for every field, so a Product can be built
 * from partial JSON and passed between Android components.
 */
package dorsavo.driver.data.model.order

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Product(
    val id: Int = 0,
    val name: String = "",

    val isMmj: Boolean = false,
    val isMetrc: Boolean = false,
    val isUnderPackageControl: Boolean = false,

    val typeName: String = "",
    val measure: String = "",
    val brandName: String = "",
    val netWeight: Float = 0f,

    val internalBrandId: Int = 0,
): Parcelable
