/*
 * Builds the company base URL from the stored Host on every read, giving null when no host or
 * company URL is stored.
 */
package dorsavo.driver.network.okhttp

import dorsavo.driver.data.model.session.Host
import dorsavo.driver.storage.IStorage
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class CompanyEndpoint(private val hostStorageProvider: IStorage<Host>) : Endpoint {
  override val url: HttpUrl? get() = hostStorageProvider.load()?.companyUrl?.toHttpUrl()
}
