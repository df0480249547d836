package dorsavo.driver.repository.shift

import android.graphics.Bitmap
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.flatMap
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.network.apiCall
import dorsavo.driver.network.response.flatMapData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import retrofit2.Retrofit

@Instrumented
class ShiftRemoteSource(retrofit: Retrofit) {

    private val shiftApi = retrofit.create(ShiftApi::class.java)

    /**
     * Only the top-level type is kept, so any image subtype such as jpeg or png matches.
     */
    private val imageType = "image/*".toMediaType().type

    /**
     * Errors from apiCall pass through unchanged; only a successful body is inspected.
     */
    suspend fun downloadXReport(
        width: Int,
        reportFormat: String,
    ): Result<Bitmap, ErrorWrapper> {
        return apiCall {
            shiftApi.downloadXReport(width, reportFormat)
        }.flatMap { data ->
            val contentType = data?.contentType()?.type

            // A null body gives a null type, so it falls through to the else branch and becomes
            // NotFound.
            if (contentType == imageType) {
                Ok(BitmapFactoryInstrumentation.decodeStream(data!!.byteStream()))
            } else {
                if (data != null) {
                    // A non-image body carries the server's error as JSON
                    return@flatMap Err(
                        ErrorWrapper.ServerError(
                            withContext(Dispatchers.IO) {
                                // Reading the body is blocking network I/O, so it runs on the IO
                                // dispatcher. A body that is not valid JSON, or one without an
                                // "error" key, yields an empty message.
                                runCatching { JSONObject(data.string()).optString("error") }.getOrDefault("")
                            }
                        )
                    )
                } else {
                    Err(ErrorWrapper.NotFound)
                }
            }
        }
    }

    suspend fun openShift(amount: Double, vehicleId: Int?) = apiCall {
        shiftApi.openShift(amount, vehicleId)
    }.flatMapData()

    suspend fun closeShift(amount: Double) = apiCall {
        shiftApi.closeShift(amount)
    }.flatMapData()

    suspend fun safeDrop(amount: Double) = apiCall {
        shiftApi.safeDrop(amount)
    }.flatMap { safeDropResponse ->
        val register = safeDropResponse.register

        // A true status alone is not success; the register is also required, since callers store
        // it.
        if (safeDropResponse.status && register != null) {
            Ok(register)
        } else {
            Err(ErrorWrapper.ServerError(safeDropResponse.error))
        }
    }

}
