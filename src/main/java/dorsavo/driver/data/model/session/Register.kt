/*
 * Register models one register both as a Moshi JSON payload and as a Room table row. Each @Json
 * name maps a server key onto a property. Default values stand in for keys absent from the JSON.
 * The embedded Office and Vehicle are flattened into this same table under prefixed columns.
 */
package dorsavo.driver.data.model.session

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter at compile time. localId is the Room key and has no
 * autoGenerate, so rows are told apart only by the value callers assign. The server's "id" lands
 * in remoteId instead. Columns from office and vehicle carry the "office_" and "vehicle_"
 * prefixes, and Room restores either as null when all its columns are null.
 */
@JsonClass(generateAdapter = true)
@Entity
data class Register(
    @PrimaryKey
    val localId: Int = 0,

    @Json(name = "id")
    val remoteId: Int = 0,

    @Json(name = "office_id")
    val officeId: Int = 0,

    @Json(name = "status")
    val status: Int = 0,

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "office_name")
    val officeName: String = "",

    @Json(name = "manager_first_name")
    val managerFirstName: String = "",

    @Json(name = "manager_last_name")
    val managerLastName: String = "",

    @Json(name = "change_status_at")
    val statusChangeTime: String = "",

    @Json(name = "eta")
    val eta: String = "",

    @Json(name = "eta_updated_at")
    val etaUpdatedAt: String = "",

    @Json(name = "opening_amount")
    val openingAmount: Float = 0F,

    @Json(name = "cash_tenders")
    val cashTenders: Float = 0F,

    @Json(name = "drops")
    val drops: Float = 0F,

    @Json(name = "total_weight")
    val totalWeight: Float = 0F,

    @Json(name = "returns")
    val returns: Float = 0F,

    @Json(name = "over")
    val overShot: Float = 0F,

    @Json(name = "expected_drawer")
    val expectedDrawer: Float = 0F,

    @Json(name = "cash_in_drawer")
    val cashInDrawer: Float = 0F,

    @Json(name = "pending_amount")
    val pendingAmount: Float = 0F,

    @Json(name = "pending_count")
    val pendingCount: Int = 0,

    @Json(name = "delivered_amount")
    val deliveredAmount: Float = 0F,

    @Json(name = "delivered_count")
    val deliveredCount: Int = 0,

    @Json(name = "is_active")
    val active: Boolean = false,

    @Json(name = "is_deleted")
    val deleted: Boolean = false,

    @Json(name = "method1_amount")
    val method1Amount: Float = 0F,

    @Json(name = "method2_amount")
    val method2Amount: Float = 0F,

    @Json(name = "method3_amount")
    val method3Amount: Float = 0F,

    @Json(name = "method4_amount")
    val method4Amount: Float = 0F,

    @Json(name = "method5_amount")
    val method5Amount: Float = 0F,

    @Json(name = "method6_amount")
    val method6Amount: Float = 0F,

    @Json(name = "method7_amount")
    val method7Amount: Float = 0F,

    @Json(name = "Office")
    @Embedded(prefix = "office_")
    var office: Office? = null,

    @Json(name = "register_status")
    var registerStatus: String = "",

    @Json(name = "previous_vehicle_id")
    val previousVehicleId: Int = 0,

    @Json(name = "Vehicle")
    @Embedded(prefix = "vehicle_")
    var vehicle: Vehicle? = null,
) {
    // This is a getter with no backing field, so it is recomputed from status on each read. It
    // therefore always matches the current status value.
    val isOpen get() = status == RegisterStatus.OPEN
}
