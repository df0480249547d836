/*
 * Parses date strings, formats dates and turns millisecond durations into short labels.
 * convertDate chains toDate into Date.toString, and every formatter here uses Locale.US.
 */
package dorsavo.driver.core.ext

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Empty text and a ParseException both end in null. A parse failure prints its stack trace instead
 * of throwing.
 */
fun String.toDate(format: String = "yyyy-MM-dd HH:mm:ss"): Date? {
  if (this.isNotEmpty()) {
    try {
      val sdf = SimpleDateFormat(format, Locale.US)
      return sdf.parse(this)
    } catch (exc: ParseException) {
      exc.printStackTrace()
    }
  }

  return null
}

fun Long.toRelativeDateTime(): String {
  val seconds = TimeUnit.MILLISECONDS.toSeconds(this)
  // Durations under one second, including zero and negative values, read as "ASAP".
  if (seconds <= 0L) return "ASAP"
  else {
    val second = seconds % 60
    val minutes = seconds / 60
    val minute = minutes % 60
    val hours = minutes / 60
    val hour = hours % 24
    val days = hours / 24
    // A month counts as 30 days. For example, 90061000 ms is 90061 s, which gives 1 day, 1 hour
    // and 1 minute, so the output is "1d 1h".
    val months = days / 30

    return when {
      months > 0 -> String.format("%dm %dd", months, days - months * 30)
      days > 0 && hour > 0 -> String.format("%dd %dh", days, hour)
      days > 0 -> String.format("%dd", days)
      hour > 0 && minute > 0 -> String.format("%dh %dm", hour, minute)
      minute > 0 -> String.format("%dm", minute)
      else -> String.format("%ds", second)
    }
  }
}

/**
 * When parsing fails, this returns the literal "Invalid format" rather than null.
 */
fun String.convertDate(from: String = "yyyy-MM-dd HH:mm:ss", to: String = "MM/dd/yyyy hh:mm a"): String =
    this.toDate(from)?.toString(to) ?: "Invalid format"

fun Date.toString(format: String): String = SimpleDateFormat(format, Locale.US).format(this)
