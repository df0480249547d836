/*
 * Retrofit endpoint that posts a logout request and yields a possibly null server response.
 */
package dorsavo.driver.repository.global

import dorsavo.driver.network.response.ServerResponse
import retrofit2.http.POST

interface GlobalApi {
    @POST("indica/logout")
    suspend fun logout(): ServerResponse?
}
