/*
 * Declares the Retrofit endpoints for the driver's current bag and bag history; both suspend and
 * return nullable wrappers, so callers must treat a null body as a failure.
 */
package dorsavo.driver.repository.bag

import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.data.model.bag.BagHistoryItem
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.ListResponse
import retrofit2.http.GET

interface BagApi {
    @GET("/api_driver_app_driver_on_demand/bags/current")
    suspend fun getCurrentBag(): DataResponse<Bag>?

    @GET("/api_driver_app_driver_on_demand/bags/history")
    suspend fun getBagHistory(): ListResponse<BagHistoryItem>?
}
