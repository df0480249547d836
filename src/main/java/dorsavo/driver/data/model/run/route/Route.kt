/*
 * Moshi-serialized route with an integer id and a direction string, both defaulted.
 */
package dorsavo.driver.data.model.run.route

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Route(
    val id: Int = 0,
    val direction: String = ""
)
