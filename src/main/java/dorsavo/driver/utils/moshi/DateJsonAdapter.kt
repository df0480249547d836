package dorsavo.driver.utils.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes dates as text in the given pattern.
 */
class DateJsonAdapter(pattern: String) {
    /**
     * SimpleDateFormat keeps parse state and is not thread-safe, so both methods synchronize on
     * this adapter to share one instance.
     */
    private val format = SimpleDateFormat(pattern, Locale.US)

    @FromJson
    @Synchronized
    fun fromJson(value: String?): Date? = value?.let(format::parse)

    @ToJson
    @Synchronized
    fun toJson(value: Date?): String? = value?.let(format::format)
}
