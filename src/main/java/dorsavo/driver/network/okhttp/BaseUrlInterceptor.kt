/*
 * OkHttp interceptor that rewrites each request's scheme and host from a base chosen by its
 * Base-Url header, and appends format=json.
 */
package dorsavo.driver.network.okhttp

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val backendEndpoint: BackendEndpoint,
    private val companyEndpoint: CompanyEndpoint
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrlHeader = request.header(HEADER_BASE_URL)
        // "backend" picks the backend endpoint and "custom" leaves the request alone. A missing or
        // empty header picks the company URL. Any other value is parsed as the URL itself and
        // throws if it is malformed.
        val base = when (baseUrlHeader) {
            BACKEND_URL -> backendEndpoint.url
            CUSTOM_URL -> null
            null, "" -> companyEndpoint.url
            else -> baseUrlHeader.toHttpUrl()
        }
        // A null base, from "custom" or from a missing company host, sends the request on
        // unchanged and without the format parameter.
        base ?: return chain.proceed(request)
        // Only scheme and host change; port, path and existing query come from the original URL.
        val url = request.url
            .newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .addQueryParameter(QUERY_PARAM_FORMAT, QUERY_VALUE_FORMAT)
            .build()
        val modifiedRequest = request.newBuilder().url(url)
            .build()
        return chain.proceed(modifiedRequest)
    }

    companion object {
        const val CUSTOM_URL = "custom"
        const val BACKEND_URL = "backend"
        const val HEADER_BASE_URL = "Base-Url"
        const val HEADER_FORCE_BACKEND = "$HEADER_BASE_URL:$BACKEND_URL"
        private const val QUERY_PARAM_FORMAT = "format"
        private const val QUERY_VALUE_FORMAT = "json"
    }
}
