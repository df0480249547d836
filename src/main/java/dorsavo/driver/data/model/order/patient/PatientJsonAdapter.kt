/*
 * Converts Patient objects to and from JSON objects with Moshi. Keys are read by index from a
 * fixed name table, and each value is handed to a shared Int, String, Boolean or Double adapter.
 * fromJson walks the object once and records each key it sees by clearing one bit in a mask. If
 * every key appeared, it calls the Patient constructor directly; otherwise it calls a reflectively
 * found defaults constructor that receives the mask. That constructor is looked up lazily and
 * cached in a field shared across calls, and toJson writes every property back under the same
 * nineteen key names.
 */
package dorsavo.driver.data.model.order.patient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatientJsonAdapter(moshi: Moshi) : JsonAdapter<Patient>() {
    /**
     * Position in this list is both the index selectName returns and the bit number cleared in the
     * mask, so the order must match the when branches. The key potifyId feeds the property
     * sweedeId, and availablePotifyCredits and earnedPotifyCredits feed availableSweedeCredits and
     * earnedSweedeCredits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "phone", "altPhone", "photo", "firstName", "middleName", "lastName",
        "address1", "address2", "potifyId", "gender", "status",
        "isNotSendEmail", "isNotSendSms", "isNotCall", "email",
        "availableStoreCredits", "availablePotifyCredits", "earnedPotifyCredits")

    /**
     * One adapter per value type is shared by every property of that type; intAdapter serves both
     * id and potifyId, and stringAdapter serves every String property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String>  = moshi.adapter(String::class.java, emptySet(), "phone")

    private val booleanAdapter: JsonAdapter<Boolean>  = moshi.adapter(Boolean::class.java, emptySet(), "isNotSendEmail")

    private val doubleAdapter: JsonAdapter<Double>  = moshi.adapter(Double::class.java, emptySet(), "availableStoreCredits")

    /**
     * Holds the defaults constructor once found, so reflection runs only on the first read that
     * lacks a key. Because it is volatile, a value stored by one thread is seen by others, and two
     * racing threads each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Patient>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Patient)"

    override fun fromJson(reader: JsonReader): Patient {
        var phone: String? = null
        var photo: String? = null
        var firstName: String? = null
        var address1: String? = null
        var address2: String? = null
        var gender: String? = null
        var status: String? = null
        var isNotCall: Boolean = false
        var email: String? = null
        var availableCashCredits: Double = 0.0
        var availablePotifyCredits: Double = 0.0
        var earnedPotifyCredits: Double = 0.0
        reader.beginObject()
        // Each bit still set marks a property that was absent from the JSON and takes its default
        var mask0 = -1
        // Locals start at zero, null or false. On the mask path, a still-set bit makes the
        // generated constructor ignore the value passed for that parameter.
        var id: Int = 0
        var middleName: String? = null
        var lastName: String? = null
        var sweedeId: Int = 0
        var altPhone: String? = null
        var isNotSendEmail: Boolean = false
        var isNotSendSms: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any listed key throws instead of falling back to the
                    // default. A repeated key overwrites the earlier value, and its bit is already
                    // cleared.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    // -2 is every bit except bit 0. The branch for index n ANDs with the
                    // complement of 2^n, so for example gender at index 10 uses -1025.
                    mask0 = mask0 and -2
                }

                1 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    altPhone = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("altPhone",
                        "altPhone", reader)
                    mask0 = mask0 and -5
                }

                3 -> {
                    photo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photo",
                        "photo", reader)
                    mask0 = mask0 and -9
                }

                4 -> {
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)
                    mask0 = mask0 and -17
                }

                5 -> {
                    middleName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("middleName",
                        "middleName", reader)
                    mask0 = mask0 and -33
                }

                6 -> {
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName",
                        "lastName", reader)
                    mask0 = mask0 and -65
                }

                7 -> {
                    address1 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address1",
                        "address1", reader)
                    mask0 = mask0 and -129
                }

                8 -> {
                    address2 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address2",
                        "address2", reader)
                    mask0 = mask0 and -257
                }

                9 -> {
                    // The JSON key potifyId is stored in sweedeId; the null error names both the
                    // property and the key.
                    sweedeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sweedeId",
                        "potifyId", reader)
                    mask0 = mask0 and -513
                }

                10 -> {
                    gender = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                    mask0 = mask0 and -1025
                }

                11 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    mask0 = mask0 and -2049
                }

                12 -> {
                    isNotSendEmail = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNotSendEmail",
                        "isNotSendEmail", reader)
                    mask0 = mask0 and -4097
                }

                13 -> {
                    isNotSendSms = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNotSendSms",
                        "isNotSendSms", reader)
                    mask0 = mask0 and -8193
                }

                14 -> {
                    isNotCall = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNotCall",
                        "isNotCall", reader)
                    mask0 = mask0 and -16385
                }

                15 -> {
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email",
                            "email", reader)
                    mask0 = mask0 and -32769
                }
                16 -> {
                    // The key availableStoreCredits lands in the local availableCashCredits, which
                    // is later passed as the availableStoreCredits argument.
                    availableCashCredits = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableStoreCredits",
                          "availableStoreCredits", reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                  availablePotifyCredits =
                     doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSweedeCredits",
                     "availablePotifyCredits", reader)
                  mask0 = mask0 and -131073
                }
                18 -> {
                    earnedPotifyCredits =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earnedSweedeCredits",
                        "earnedPotifyCredits", reader)
                    // -262145 clears bit 18, the last of the nineteen bits this adapter tracks.
                    mask0 = mask0 and -262145
                }
            }
        }
        reader.endObject()
        // With all nineteen low bits cleared, the mask equals -2^19 = -524288. That means every
        // key was read with a non-null value, so the casts below cannot fail and the plain
        // constructor is used.
        if (mask0 == -524288) {
            return Patient(
              id = id,
              phone = phone as String,
              altPhone = altPhone as String,
              photo = photo as String,
              firstName = firstName as String,
              middleName = middleName as String,
              lastName = lastName as String,
              address1 = address1 as String,
              address2 = address2 as String,
              sweedeId = sweedeId,
              gender = gender as String,
              status = status as String,
              isNotSendEmail = isNotSendEmail,
              isNotSendSms = isNotSendSms,
              isNotCall = isNotCall,
              email = email as String,
              availableStoreCredits = availableCashCredits,
              availableSweedeCredits = availablePotifyCredits,
              earnedSweedeCredits = earnedPotifyCredits
            )
        } else {
            // The parameter list is the nineteen property types followed by an Int mask and the
            // marker class, matching the constructor Kotlin generates for default arguments. For
            // each mask bit still set, that constructor uses Patient's declared default for the
            // parameter.
            val localConstructor = this.constructorRef ?: Patient::class.java.getDeclaredConstructor(Int::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.java, String::class.java, String::class.java, Boolean::class.java,
                Boolean::class.java, Boolean::class.java, String::class.java, Double::class.java,
                Double::class.java, Double::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments follow constructor order, then the mask, then null for the marker. For
            // example, an empty JSON object leaves the mask at -1, so every property takes its
            // declared default.
            return localConstructor.newInstance(id, phone, altPhone, photo, firstName, middleName, lastName, address1, address2, sweedeId, gender, status, isNotSendEmail, isNotSendSms, isNotCall, email, availableCashCredits, availablePotifyCredits,
                earnedPotifyCredits, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Patient?) {
        // A null Patient throws before anything is written, so the writer receives no partial
        // object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally, in the same order and under the same names as
        // options, so reading this output back finds every key.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("altPhone")
        stringAdapter.toJson(writer, value_.altPhone)
        writer.name("photo")
        stringAdapter.toJson(writer, value_.photo)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("address1")
        stringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        stringAdapter.toJson(writer, value_.address2)
        // The sweedeId property is written under the key potifyId, the same key fromJson maps back
        // into sweedeId.
        writer.name("potifyId")
        intAdapter.toJson(writer, value_.sweedeId)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("isNotSendEmail")
        booleanAdapter.toJson(writer, value_.isNotSendEmail)
        writer.name("isNotSendSms")
        booleanAdapter.toJson(writer, value_.isNotSendSms)
        writer.name("isNotCall")
        booleanAdapter.toJson(writer, value_.isNotCall)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        // The property availableStoreCredits keeps its own name as the key, unlike the two credit
        // fields below.
        writer.name("availableStoreCredits")
        doubleAdapter.toJson(writer, value_.availableStoreCredits)
        // availableSweedeCredits and earnedSweedeCredits are written under availablePotifyCredits
        // and earnedPotifyCredits, mirroring indexes 17 and 18 in options.
        writer.name("availablePotifyCredits")
        doubleAdapter.toJson(writer, value_.availableSweedeCredits)
        writer.name("earnedPotifyCredits")
        doubleAdapter.toJson(writer, value_.earnedSweedeCredits)
        writer.endObject()
    }
}
