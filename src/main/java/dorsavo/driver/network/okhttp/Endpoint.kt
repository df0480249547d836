/*
 * Source of a base URL, which may be null when none is available.
 */
package dorsavo.driver.network.okhttp

import okhttp3.HttpUrl

interface Endpoint {
  val url: HttpUrl?
}
