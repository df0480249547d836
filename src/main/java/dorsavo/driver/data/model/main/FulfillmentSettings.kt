/*
 * Holds a fulfillment on/off flag, off by default, and a time defaulting to 3600.
 */
package dorsavo.driver.data.model.main

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentSettings(val enabled: Boolean = false, val time: Long = 3600L)
