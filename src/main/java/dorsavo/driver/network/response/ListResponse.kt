/*
 * Adds a typed list, empty when absent, to the shared ServerResponse fields.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListResponse<T> (
    val list: List<T> = listOf()
) : ServerResponse()
