/*
 * Turns the receipt endpoints' responses into Result values that carry either the wanted data or
 * an ErrorWrapper. Each method wraps its Retrofit call in runCatching and maps a thrown exception
 * to ThrowableError. It then turns a null body or a failure flag into ServerError and maps
 * anything else to the caller's type. The printable receipt arrives as raw bytes and is decoded
 * into a Bitmap, while the signature goes out as Base64 PNG text.
 */
package dorsavo.driver.repository.receipt

import android.graphics.Bitmap
import android.util.Base64
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.flatMap
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.network.response.ServerResponse
import dorsavo.driver.network.response.StatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.create
import java.io.ByteArrayOutputStream

@Instrumented
class ReceiptRemoteSource(retrofit: Retrofit) {

    /**
     * Retrofit builds the ReceiptApi implementation once per instance, and every method below
     * calls through it.
     */
    private val api = retrofit.create<ReceiptApi>()
    /**
     * Holds only the top-level type, "image", so any image subtype such as image/png passes the
     * check in downloadPrintReceipt.
     */
    private val imageType = "image/*".toMediaType().type

    /**
     * Compresses the bitmap to PNG bytes in memory and returns them as Base64 text for the form
     * field.
     */
    private fun encodeBitmap(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 70, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    suspend fun downloadPrintReceipt(orderId: Int, width: Int): Result<Bitmap, ErrorWrapper> {
        // Exceptions thrown by the suspend call, such as network failures, are caught here instead
        // of reaching the caller.
        val result = com.github.michaelbull.result.runCatching { api.downloadPrintReceipt(orderId, width) }
        return result.mapError {
            ErrorWrapper.ThrowableError(it)
        }.flatMap {
            // Widened to Any? so the flag checks used for JSON responses can be applied. A body of
            // neither ServerResponse nor StatusResponse type falls to the else branch and passes
            // through.
            val response: Any? = it
            when {
                response == null -> {
                    Err(ErrorWrapper.ServerError())
                }
                response is ServerResponse && response.success -> {
                    Ok(it)
                }
                response is ServerResponse && !response.success -> {
                    Err(ErrorWrapper.ServerError(response.error, response.code))
                }
                response is StatusResponse && response.status -> {
                    Ok(it)
                }
                response is StatusResponse && !response.status -> {
                    Err(ErrorWrapper.ServerError(response.error))
                }
                else -> {
                    Ok(it)
                }
            }
        }.andThen {
            // Chooses by content type: an image body becomes a Bitmap, a missing body a generic
            // ServerError, and anything else is read as a JSON error.
            when {
                it?.contentType()?.type == imageType -> {
                    Ok(BitmapFactoryInstrumentation.decodeStream(it.byteStream()))
                }
                // A null body reaches this branch because the safe calls above give null, which
                // does not equal imageType.
                it == null -> {
                    Err(ErrorWrapper.ServerError())
                }
                else -> {
                    // A non-image body carries the error message as JSON
                    val body = withContext(Dispatchers.IO) { it.string() }
                    // A body that is not valid JSON, or one without a "message" key, gives an
                    // empty message.
                    val msg = runCatching { JSONObject(body).optString("message") }.getOrDefault("")
                    Err(ErrorWrapper.ServerError(msg))
                }
            }
        }
    }

    /**
     * A null or unsuccessful ServerResponse becomes ServerError with the server's error and code.
     * Because of the final map, an Ok always holds true.
     */
    suspend fun sendEmailReceipt(orderId: Int, email: String): Result<Boolean, ErrorWrapper> {
        return com.github.michaelbull.result.runCatching { api.sendEmailReceipt(orderId, email) }
            .mapError {
                ErrorWrapper.ThrowableError(it)
            }
            .andThen {
                when {
                    it == null -> {
                        Err(ErrorWrapper.ServerError())
                    }
                    it.success -> {
                        Ok(it)
                    }
                    else -> {
                        Err(ErrorWrapper.ServerError(it.error, it.code))
                    }
                }
            }
            .map {
                it.success
            }

    }

    /**
     * Follows the same chain as sendEmailReceipt, sending the printer name and width.
     */
    suspend fun setPrinterInfo(name: String, width: Int): Result<Boolean, ErrorWrapper> {
        return com.github.michaelbull.result.runCatching {
            api.setPrinterInfo(name, width)
        }
            .mapError {
                ErrorWrapper.ThrowableError(it)
            }
            .andThen {
                when {
                    it == null -> {
                        Err(ErrorWrapper.ServerError())
                    }
                    it.success -> {
                        Ok(it)
                    }
                    else -> {
                        Err(ErrorWrapper.ServerError(it.error, it.code))
                    }
                }
            }
            .map {
                it.success
            }
    }

    suspend fun uploadSignature(orderId: Int, bitmap: Bitmap): Result<Bitmap, ErrorWrapper> {
        // Encoding runs before runCatching, so only failures of the request itself become
        // ThrowableError.
        val signature = encodeBitmap(bitmap)
        return com.github.michaelbull.result.runCatching {
            api.uploadSignature(orderId, signature)
        }.mapError {
            ErrorWrapper.ThrowableError(it)
        }.andThen {
            when {
                it == null -> {
                    Err(ErrorWrapper.ServerError())
                }
                it.success -> {
                    Ok(it)
                }
                else -> {
                    Err(ErrorWrapper.ServerError(it.error, it.code))
                }
            }
        }.andThen {
            // On success the caller gets back the bitmap it passed in, not data from the server.
            if (it.success) {
                Ok(bitmap)
            } else {
                Err(ErrorWrapper.ServerError(it.error, it.code))
            }
        }
    }
}
