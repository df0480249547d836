/*
 * Reads and writes Host objects as JSON objects with the keys company_url, company_type and
 * company_email, all through one shared String adapter. fromJson collects the three values and
 * records in a bit mask which of company_type and company_email appeared. It then builds Host
 * through the plain constructor when both appeared, or through a reflectively found constructor
 * that fills in defaults when either is absent. toJson always writes all three keys in a fixed
 * order. A missing company_url, or a null for any of the three keys, fails with a Moshi exception.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HostJsonAdapter(moshi: Moshi) : JsonAdapter<Host>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it: 0 is url, 1 is type and 2 is email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "company_url",
            "company_type",
            "company_email")

    /**
     * One non-null String adapter is shared by all three fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "companyUrl")

    /**
     * The constructor is looked up on the first object that lacks an optional field and is reused
     * afterwards; it is volatile so a value stored by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<Host>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Host").append(')') }

    override fun fromJson(reader: JsonReader): Host {
        reader.beginObject()
        // The mask starts with every bit set; bit 1 is cleared when company_type is read and bit 2
        // when company_email is read. A bit still set later tells the constructor to use that
        // parameter's default. company_url has no bit because it has no default and must be
        // present.
        var mask = -1
        var companyUrl: String? = null
        var companyType: String? = null
        var companyEmail: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    companyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyUrl", "company_url", reader)
                1 -> {
                    companyType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyType", "company_type", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    companyEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyEmail", "company_email", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is every bit set except bits 1 and 2, so it means both optional fields were
        // read; JSON holding only company_url and company_type leaves the mask at 0xfffffffd and
        // takes the else branch.
        if (mask == 0xfffffff9.toInt()) {
            return Host(
                    companyUrl = companyUrl ?: throw Util.missingProperty("companyUrl", "company_url", reader),
                    // There's a default value for this constructor parameter, so it is safe to use the !! operator here
                    companyType = companyType!!,
                    // There's a default value for this constructor parameter, so it is safe to use the !! operator here
                    companyEmail = companyEmail!!
            )
        } else {
            // The extra Int parameter receives the mask and the trailing marker receives null; for
            // each set bit, Kotlin ignores the passed null and applies that parameter's default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Host::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    companyUrl ?: throw Util.missingProperty("companyUrl", "company_url", reader),
                    companyType,
                    companyEmail,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Host?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options, and all three are always present, so
        // reading this output back takes the plain-constructor path.
        writer.beginObject()
        writer.name("company_url")
        stringAdapter.toJson(writer, value_.companyUrl)
        writer.name("company_type")
        stringAdapter.toJson(writer, value_.companyType)
        writer.name("company_email")
        stringAdapter.toJson(writer, value_.companyEmail)
        writer.endObject()
    }
}
