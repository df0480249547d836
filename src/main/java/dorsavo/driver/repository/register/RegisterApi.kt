/*
 * Declares the Retrofit endpoints for a driver's register: reading settings, the current register
 * and vehicles, listing and reactivating registers, signing in by PIN, checking status, activating
 * a courier, listing offices, sending location and clocking in. Every method is a suspend call
 * whose annotated parameters Retrofit places in the query string, a form body or a raw body, and
 * whose reply it parses into the declared wrapper type. Calls that need a token take it as an
 * explicit query parameter.
 */
package dorsavo.driver.repository.register

import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.data.model.session.RegisterForReactivation
import dorsavo.driver.data.model.session.RegisterSettings
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.network.response.CanCreateCourierResponse
import dorsavo.driver.network.response.ClockinResponse
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.ExtResponse
import dorsavo.driver.network.response.ListResponse
import dorsavo.driver.network.response.RegisterActivationResponse
import dorsavo.driver.network.response.RegisterResponse
import dorsavo.driver.network.response.ServerResponse
import dorsavo.driver.network.response.StatusResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RegisterApi {

    @GET("api_driver_app_driver/registers/settings")
    suspend fun getRegisterSettings(): DataResponse<RegisterSettings>

    /**
     * Sent as a POST with no body or parameters, yet used purely as a read.
     */
    @POST("api_driver_app_driver/registers/current")
    suspend fun getCurrentRegister(): DataResponse<Register>

    @POST("api_driver_app_driver/registers/vehicles")
    suspend fun getVehiclesList(): ListResponse<Vehicle>

    @POST("extapi/getRegistersForReactivate")
    suspend fun getRegistersForReactivate(
        @Query("register_type") type: Int
    ): DataResponse<List<RegisterForReactivation>>

    /**
     * All four values travel in the URL query string despite this being a POST.
     */
    @POST("extapi/reactivateRegister")
    suspend fun reactivateRegister(
        @Query("token") token: String,
        @Query("register_type") type: Int,
        @Query("platform") platform: String,
        @Query("register_id") registerId: Int
    ): ServerResponse

    /**
     * The pin goes form-encoded in the request body while the token stays in the query string; the
     * reply comes back as an unparsed ResponseBody, which the caller must read and close.
     */
    @FormUrlEncoded
    @POST("indica/registerSignin")
    suspend fun registerSignin(
        @Field("pin") pin: String,
        @Query("token") token: String
    ): ResponseBody

    @POST("api_register/getRegisterStatus")
    suspend fun getRegisterStatus(
        @Query("token") token: String
    ): DataResponse<RegisterResponse>

    @POST("extapi/activateCurrentUserAsCourier")
    suspend fun activateCurrentUserAsCourier(
        @Query("token") token: String,
        @Query("name") name: String,
        @Query("office_id") officeId: Int,
        @Query("platform") platform: String
    ): RegisterActivationResponse

    @GET("api_office/getList")
    suspend fun getOfficesList(): DataResponse<List<OfficeList>>

    @GET("extapi/isCanCreateCourier")
    suspend fun isCanCreateCourier(): CanCreateCourierResponse

    /**
     * Latitude and longitude are sent as query parameters on a POST with no body.
     */
    @POST("extapi/setRegisterLatitudeLongitude")
    suspend fun setRegisterLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): StatusResponse

    /**
     * The RequestBody is sent unchanged, so the caller builds the whole router payload and its
     * content type; the reply is parsed as an ExtResponse holding a ClockinResponse.
     */
    @POST("extdirect.php/dsExtDirect/router")
    suspend fun clockin(@Body body: RequestBody): ExtResponse<ClockinResponse>

}
