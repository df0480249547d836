/*
 * Converts Company to and from a JSON object with Moshi, handing each field to a per-type adapter
 * that is obtained once when the adapter is built. fromJson reads names in any order and matches
 * each one to its index in options. It records in the bit mask mask0 which of the eighteen
 * constructor fields appeared. When all eighteen appear it calls the primary constructor;
 * otherwise it calls Kotlin's defaults constructor through reflection, passing the mask so that
 * absent fields take their declared defaults. In both cases fulfillment, payment methods and
 * register are assigned afterwards as properties, and toJson writes all twenty-one names in a
 * fixed order.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import dorsavo.driver.data.model.PatientType
import dorsavo.driver.data.model.PaymentMethodSetting
import dorsavo.driver.data.model.main.FulfillmentSettings
import java.lang.reflect.Constructor

class CompanyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Company>() {
    /**
     * The position of each name is what selectName returns, so this list must stay in step with
     * the numbered branches in fromJson; positions 0 to 17 also match mask bits 0 to 17. JSON
     * names differ from property names, for example company_id fills companyId and
     * enable_potify_loyalty_program fills sweedeLoyaltyProgram.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
    "localId",
    "company_id",
    "role",
    "extended_patient_types_info",
    "session_timeout",
    "enable_potify_loyalty_program",
    "credentials",
    "is_trial",
    "company_is_metrc_enabled",
    "has_unpaid_invoice",
    "show_change_plan_step",
    "show_setup_company_step",
    "enabled_receipt_signature",
    "enabled_printing_x_report",
    "enabled_manual_package_selection",
    "trial_days",
    "user",
        "isEnabledMetrcDeliverySales",
    "fulfillment",
    "payment_methods",
             "register",
        )

    /**
     * One Int adapter is shared by localId, company_id, session_timeout and trial_days.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "localId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "role")

    private val patientTypesExtendedAdapter: JsonAdapter<List<PatientType>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PatientType::class.java),
            emptySet(), "patientTypesExtended")

    /**
     * Shared by all ten boolean fields, not only the loyalty flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "sweedeLoyaltyProgram")

    private val credentialsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "credentials")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val fulfillmentSettingsAdapter: JsonAdapter<FulfillmentSettings> =
        moshi.adapter(FulfillmentSettings::class.java, emptySet(), "fulfillmentSettings")

    private val paymentMethodsAdapter: JsonAdapter<List<PaymentMethodSetting>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodSetting::class.java),
            emptySet(), "paymentMethods")

    private val registerAdapter: JsonAdapter<Register> =
        moshi.adapter(Register::class.java, emptySet(), "register")

    /**
     * Lazily filled cache of the reflective defaults constructor. It is volatile so that a lookup
     * made on one thread is visible to the others; two threads racing here would each look up and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Company>? = null

    /**
     * The capacity of 29 is exactly the length of "GeneratedJsonAdapter(Company)": 20 + 1 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Company").append(')')
    }

    /**
     * Unknown names are skipped, and a repeated name overwrites the earlier value. An explicit
     * JSON null for any field except user, fulfillment and register throws JsonDataException
     * through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): Company {
        // These initial values are placeholders. For a field missing from the JSON they reach only
        // the defaults constructor, and because that field's mask bit is still set, the
        // constructor uses the declared default instead.
        var localId: Int? = 0
        var companyId: Int? = 0
        var role: String? = null
        var patientTypesExtended: List<PatientType>? = null
        var sessionTimeout: Int? = 0
        var sweedeLoyaltyProgram: Boolean? = false
        var credentials: List<String>? = null
        var trial: Boolean? = false
        var metricEnabled: Boolean? = false
        var hasUnpaidInvoice: Boolean? = false
        var showChangePlanStep: Boolean? = false
        var showSetupCompanyStep: Boolean? = false
        var enabledReceiptSignature: Boolean? = false
        var enabledPrintingXReport: Boolean? = false
        var enabledManualPackageSelection: Boolean? = false
        var trialDays: Int? = 0
        var user: User? = null
        var isEnabledMetrcDeliverySales: Boolean? = false
        var fulfillmentSettings: FulfillmentSettings? = null
        var paymentMethods: List<PaymentMethodSetting>? = null
        var register: Register? = null
        // These flags tell "absent" apart from "present but null" for the two nullable properties
        // set after construction.
        var hasFulfillmentSettings = false
        var hasRegister = false
        // Starts with every bit set; each of the first eighteen branches clears its own bit, so a
        // set bit means the field did not appear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the reader would stay positioned on
                    // it and the next hasNext/selectName would fail.
                    reader.skipValue()
                }
                0 -> {
                    // A present name with a null value is rejected here rather than falling back
                    // to the default.
                    localId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("localId", "localId", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    companyId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("companyId", "company_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    role = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("role", "role", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    patientTypesExtended = patientTypesExtendedAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("patientTypesExtended",
                                "extended_patient_types_info",
                                reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    sessionTimeout = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sessionTimeout",
                                "session_timeout",
                                reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    sweedeLoyaltyProgram = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sweedeLoyaltyProgram",
                                "enable_potify_loyalty_program",
                                reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    credentials = credentialsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("credentials", "credentials", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    trial = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("trial", "is_trial", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    metricEnabled = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("metricEnabled",
                                "company_is_metrc_enabled", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    hasUnpaidInvoice = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasUnpaidInvoice",
                                "has_unpaid_invoice", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    showChangePlanStep = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showChangePlanStep",
                                "show_change_plan_step", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    showSetupCompanyStep = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showSetupCompanyStep",
                                "show_setup_company_step",
                                reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    enabledReceiptSignature = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enabledReceiptSignature",
                                "enabled_receipt_signature",
                                reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    enabledPrintingXReport = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enabledPrintingXReport",
                                "enabled_printing_x_report",
                                reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    enabledManualPackageSelection = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enabledManualPackageSelection",
                                "enabled_manual_package_selection",
                                reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    trialDays = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("trialDays", "trial_days", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    // Nullable, so an explicit null is accepted; the bit is still cleared, which
                    // passes null to the constructor instead of user's default.
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    isEnabledMetrcDeliverySales = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isEnabledMetrcDeliverySales",
                                "isEnabledMetrcDeliverySales",
                                reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    // An explicit null is stored as well, because the flag is set and the apply
                    // block then overwrites the constructor's value.
                    fulfillmentSettings = fulfillmentSettingsAdapter.fromJson(reader)
                    hasFulfillmentSettings = true
                }
                19 -> {
                    // There is no mask bit and no flag: a null value throws, and absence leaves
                    // the local null, which the apply block treats as "keep the existing list".
                    paymentMethods = paymentMethodsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("paymentMethods", "payment_methods", reader)
                }
                20 -> {
                    register = registerAdapter.fromJson(reader)
                    hasRegister = true
                }
            }
        }
        reader.endObject()
        // The condition holds only when bits 0 to 17 are all cleared. For example, if
        // session_timeout alone is missing, bit 0x10 stays set, mask0 differs from
        // 0x0003ffff.inv(), and the defaults constructor is used.
        if (mask0 == 0x0003ffff.inv()) {
            // Each !! holds because every branch either stored a non-null value or threw; user is
            // the only constructor argument that may stay null.
            return Company(localId!!, companyId!!, role!!, patientTypesExtended!!, sessionTimeout!!,
                sweedeLoyaltyProgram!!, credentials!!, trial!!, metricEnabled!!,
                hasUnpaidInvoice!!, showChangePlanStep!!, showSetupCompanyStep!!,
                enabledReceiptSignature!!, enabledPrintingXReport!!, enabledManualPackageSelection!!,
                trialDays!!, user, isEnabledMetrcDeliverySales!!).apply {
                // Assigning only when the name appeared keeps whatever value the Company
                // constructor gave the property.
                if (hasFulfillmentSettings) {
                    this.fulfillmentSettings = fulfillmentSettings
                }

                // If payment_methods is absent, keep the object's own value.
                this.paymentMethods = paymentMethods ?: this.paymentMethods

                // Same rule as fulfillment: an absent name keeps the constructed value, while a
                // present null replaces it.
                if (hasRegister) {
                    this.register = register
                }
            }
        } else {
            @Suppress("UNCHECKED_CAST") // Constructor always conforms to the fields.
            var localConstructor: Constructor<Company>? = constructorRef
            // The reflective lookup runs only on the first partial object; later calls reuse the
            // cached constructor.
            if (localConstructor == null) {
                // The parameter list must mirror Company's eighteen constructor parameters in
                // order, followed by the Int mask and the marker type. Any change to Company's
                // constructor has to be reflected here and in the newInstance arguments.
                localConstructor = Company::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, User::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // mask0 tells the constructor which arguments to replace with defaults, so placeholder
            // values such as 0, false or null in those slots are never kept. The trailing null
            // fills the marker slot.
            return localConstructor.newInstance(localId, companyId, role, patientTypesExtended, sessionTimeout,
                sweedeLoyaltyProgram, credentials, trial, metricEnabled, hasUnpaidInvoice,
                showChangePlanStep, showSetupCompanyStep, enabledReceiptSignature, enabledPrintingXReport,
                enabledManualPackageSelection, trialDays, user, isEnabledMetrcDeliverySales, mask0,
                null).apply {
                // Repeats the post-construction assignments of the primary path, so both paths
                // give the same result for fulfillment, payment methods and register.
                if (hasFulfillmentSettings) {
                    this.fulfillmentSettings = fulfillmentSettings
                }

                // If payment_methods is absent, keep the object's own value.
                this.paymentMethods = paymentMethods ?: this.paymentMethods

                if (hasRegister) {
                    this.register = register
                }
            }
        }
    }

    /**
     * Writes one JSON object whose names are the same keys fromJson accepts, so the output can be
     * read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Company?) {
        if (value_ == null) {
            // A null top-level value is refused outright; only a nullSafe wrapper lets null
            // through.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written on each call, including user, fulfillment and register, even when
        // their values are null.
        writer.beginObject()
        writer.name("localId")
        intAdapter.toJson(writer, value_.localId)
        writer.name("company_id")
        intAdapter.toJson(writer, value_.companyId)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("extended_patient_types_info")
        patientTypesExtendedAdapter.toJson(writer, value_.patientTypesExtended)
        writer.name("session_timeout")
        intAdapter.toJson(writer, value_.sessionTimeout)
        writer.name("enable_potify_loyalty_program")
        booleanAdapter.toJson(writer, value_.sweedeLoyaltyProgram)
        writer.name("credentials")
        credentialsAdapter.toJson(writer, value_.credentials)
        writer.name("is_trial")
        booleanAdapter.toJson(writer, value_.trial)
        writer.name("company_is_metrc_enabled")
        booleanAdapter.toJson(writer, value_.metricEnabled)
        writer.name("has_unpaid_invoice")
        booleanAdapter.toJson(writer, value_.hasUnpaidInvoice)
        writer.name("show_change_plan_step")
        booleanAdapter.toJson(writer, value_.showChangePlanStep)
        writer.name("show_setup_company_step")
        booleanAdapter.toJson(writer, value_.showSetupCompanyStep)
        writer.name("enabled_receipt_signature")
        booleanAdapter.toJson(writer, value_.enabledReceiptSignature)
        writer.name("enabled_printing_x_report")
        booleanAdapter.toJson(writer, value_.enabledPrintingXReport)
        writer.name("enabled_manual_package_selection")
        booleanAdapter.toJson(writer, value_.enabledManualPackageSelection)
        writer.name("trial_days")
        intAdapter.toJson(writer, value_.trialDays)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("isEnabledMetrcDeliverySales")
        booleanAdapter.toJson(writer, value_.isEnabledMetrcDeliverySales)
        writer.name("fulfillment")
        fulfillmentSettingsAdapter.toJson(writer, value_.fulfillmentSettings)
        writer.name("payment_methods")
        paymentMethodsAdapter.toJson(writer, value_.paymentMethods)
        writer.name("register")
        registerAdapter.toJson(writer, value_.register)
        writer.endObject()
    }
}
