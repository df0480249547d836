/*
 * Retrofit suspend endpoints for the login flow: finding a host by email, logging in with
 * credentials, and resetting a password by email.
 */
package dorsavo.driver.repository.login

import dorsavo.driver.data.model.session.Company
import dorsavo.driver.network.response.ExtResponse
import dorsavo.driver.network.response.HostResponse
import dorsavo.driver.network.response.ServerResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApi {

    /**
     * This and resetPasswordByEmail post to the same router path with the same Base-Url header, so
     * the caller's prebuilt RequestBody alone selects the operation.
     */
    @Headers("Base-Url:backend")
    @POST("extdirect.php/dsExtDirect/router")
    suspend fun getHostByEmail(@Body body: RequestBody): ExtResponse<HostResponse>

    /**
     * The email argument is sent as the form field named username, alongside password,
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("extapi/login")
    suspend fun login(@Field("username") email: String, @Field("password") pass: String): Company

    @Headers("Base-Url:backend")
    @POST("extdirect.php/dsExtDirect/router")
    suspend fun resetPasswordByEmail(@Body body: RequestBody): ExtResponse<ServerResponse>

}
