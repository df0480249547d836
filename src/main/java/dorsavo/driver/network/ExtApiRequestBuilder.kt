/*
 * Builds an RPC JSON request body: callers add pairs with addProperty, then build wraps them as
 * action, method, type "rpc" and a one-element data array.
 */
package dorsavo.driver.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

@Instrumented
data class ExtApiRequestBuilder(
    val method: String,
    val action: String = "extapi"
) {
    /**
     * Declared in the body, the payload is left out of the data class's equals, hashCode and copy,
     * so a copy starts with an empty payload.
     */
    @Transient
    private val payload = JSONObject()

    private val requestType: String = "rpc"

    fun build(): RequestBody {
        val requestModel = JSONObject().apply {
            put("action", action)
            put("method", method)
            put("type", requestType)
            put("data", JSONArray().put(payload))
        }
        val requestText = JSONObjectInstrumentation.toString(requestModel)
        return requestText.toRequestBody()
    }

    /**
     * JSONObject.put overwrites an existing key, so the last value added for a key wins.
     */
    fun addProperty(key: String, value: Any) {
        payload.put(key, value)
    }
}
