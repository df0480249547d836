/*
 * Flattens register settings into three SharedPreferences entries and reads them back, combining
 * two of them with the selling type from OnDemandConfigProvider. The display-orders flag only
 * holds in an on-demand office, while skipping the hub order scan only holds outside one.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import dorsavo.driver.data.model.session.RegisterSettings

class RegisterSettingsProvider(
    private val preferences: SharedPreferences,
    val onDemandConfigProvider: OnDemandConfigProvider
) {

    fun save(settings: RegisterSettings) {
        preferences.edit {
            putBoolean(KEY_IS_DISPLAY_X_ORDER, settings.displayXOrders.isEnabled)
            putInt(KEY_DISPLAY_X_ORDER_COUNT, settings.displayXOrders.count)
            putBoolean(
                KEY_IS_SKIP_ORDER_SCAN_IN_HUB_MODEL,
                settings.deliverySettings.isSkipOrderScanInHubDeliveryModel
            )
        }
    }

    /**
     * Defaults to 0 when no settings were saved.
     */
    fun getDisplayXOrdersCount() = preferences.getInt(KEY_DISPLAY_X_ORDER_COUNT, 0)
    /**
     * Example: a stored true with selling type office gives false.
     */
    fun isDisplayXOrders() = preferences.getBoolean(KEY_IS_DISPLAY_X_ORDER, false) && onDemandConfigProvider.isOnDemandOffice()
    /**
     * Example: a stored true with selling type ondemand_office gives false.
     */
    val isSkipOrderScanInHub get() = preferences.getBoolean(KEY_IS_SKIP_ORDER_SCAN_IN_HUB_MODEL, false)
        .let { it && onDemandConfigProvider.isOnDemandOffice().not() }

    companion object {
        @Deprecated("")
        const val KEY_IS_DISPLAY_X_ORDER = "display_x_orders_enabled"

        @Deprecated("")
        const val KEY_DISPLAY_X_ORDER_COUNT = "display_x_order_count"

        @Deprecated("")
        const val KEY_IS_SKIP_ORDER_SCAN_IN_HUB_MODEL = "is_skip_order_scan_in_hub_model"
    }
}
