/*
 * Holds a company's session settings, both as a Moshi JSON model keyed by the @Json names and as a
 * Room table keyed by localId. List and patient-type columns go through the listed type
 * converters, and the user's fields are flattened into columns prefixed user_. Fulfillment,
 * register and payment method settings are filled from JSON but excluded from the table, so rows
 * loaded from the database keep their null or empty defaults. hasPermissions checks required
 * permissions against the credentials list.
 */
package dorsavo.driver.data.model.session

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dorsavo.driver.core.utils.Permission
import dorsavo.driver.data.db.utils.ListStringTypeConverter
import dorsavo.driver.data.db.utils.PatientTypeConverter
import dorsavo.driver.data.model.PatientType
import dorsavo.driver.data.model.PaymentMethodSetting
import dorsavo.driver.data.model.main.FulfillmentSettings

@JsonClass(generateAdapter = true)
@Entity
@TypeConverters(ListStringTypeConverter::class, PatientTypeConverter::class)
data class Company(
    @PrimaryKey val localId: Int = 0,
    @Json(name = "company_id") val companyId: Int = 0,
    @Json(name = "role") val role: String = "",
    @Json(name = "extended_patient_types_info") val patientTypesExtended: List<PatientType> = emptyList(),
    @Json(name = "session_timeout") val sessionTimeout: Int = 0,
    @Json(name = "enable_potify_loyalty_program")
    val sweedeLoyaltyProgram: Boolean = false,
    @Json(name = "credentials") val credentials: List<String> = emptyList(),
    @Json(name = "is_trial") val trial: Boolean = false,
    @Json(name = "company_is_metrc_enabled") val metricEnabled: Boolean = false,
    @Json(name = "has_unpaid_invoice") val hasUnpaidInvoice: Boolean = false,
    @Json(name = "show_change_plan_step") val showChangePlanStep: Boolean = false,
    @Json(name = "show_setup_company_step") val showSetupCompanyStep: Boolean = false,
    @Json(name = "enabled_receipt_signature") val enabledReceiptSignature: Boolean = false,
    @Json(name = "enabled_printing_x_report") val enabledPrintingXReport: Boolean = false,
    @Json(name = "enabled_manual_package_selection")
    val enabledManualPackageSelection: Boolean = false,
    @Json(name = "trial_days") val trialDays: Int = 0,
    @Embedded(prefix = "user_")
    @Json(name = "user") val user: User? = null,
    val isEnabledMetrcDeliverySales: Boolean = false
) {
    @Ignore
    @Json(name = "fulfillment")
    var fulfillmentSettings: FulfillmentSettings? = null

    @Ignore
    @Json(name = "register")
    var register: Register? = null

    @Ignore
    @Json(name = "payment_methods")
    var paymentMethods: List<PaymentMethodSetting> = emptyList()

    /**
     * True only if each permission's value is present in credentials, regardless of order or
     * duplicates; calling it with no permissions returns true because containsAll on an empty list
     * is true.
     */
    fun hasPermissions(vararg permissions: Permission) =
        credentials.containsAll(permissions.map { it.value })
}
