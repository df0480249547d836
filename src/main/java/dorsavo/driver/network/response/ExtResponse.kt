/*
 * Holds action and method strings, empty by default, with an optional typed result.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExtResponse<T> (
    val action: String = "",
    val method: String = "",
    val result: T? = null
)
