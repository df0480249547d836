/*
 * Groups the stores that make up a session: the host, payment methods, on-demand config, general
 * settings and the local database. clearSession wipes all of them on the Default dispatcher and
 * can delete the device token first. The other members read or write the host and the
 * video-suggestion flag through their providers.
 */
package dorsavo.driver.manager

import dorsavo.driver.data.db.AppDatabase
import dorsavo.driver.data.model.session.Host
import dorsavo.driver.storage.HostProvider
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.storage.PaymentMethodsProvider
import dorsavo.driver.storage.settings.GeneralSettingsProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionManager(
    private val hostProvider: HostProvider,
    private val onDemandConfigProvider: OnDemandConfigProvider,
    private val paymentMethodsProvider: PaymentMethodsProvider,
    private val appDatabase: AppDatabase,
    private val generalSettingsProvider: GeneralSettingsProvider,
) {
    suspend fun clearSession(refreshDeviceToken: Boolean = false) {
        withContext(Dispatchers.Default) {
            // The token is deleted only when requested, and before any store is cleared.
            if (refreshDeviceToken) DeviceTokenManager.deleteToken()
            hostProvider.clear()
            paymentMethodsProvider.clear()
            onDemandConfigProvider.clear()
            generalSettingsProvider.clear()
            // The database is cleared last, after every provider has been cleared.
            appDatabase.clearAllTables()
        }
    }

    /**
     * The host is loaded from storage on every access, so it reflects the last setHost or
     * clearSession.
     */
    val host: Host? get() = hostProvider.load()

    val isVideoSuggestionShown get() = generalSettingsProvider.isVideoSuggestionShown()

    fun setHost(host: Host) {
        hostProvider.store(host)
    }

    fun setVideoShown() = generalSettingsProvider.setVideoShown()
}
