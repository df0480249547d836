/*
 * Keeps the selling type string in SharedPreferences and answers whether it marks an on-demand
 * office. Clear also wipes the fulfillment settings held in the same preferences.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences
import androidx.core.content.edit

class OnDemandConfigProvider(private val sharedPreferences: SharedPreferences) {
    private val fulfillmentSettings by lazy { FulfillmentSettingsProvider(sharedPreferences) }
    /**
     * A missing value defaults to office, so an unset type reads as false.
     */
    fun isOnDemandOffice() = sharedPreferences.getString(
        KEY_SELLING_TYPE,
        SELLING_TYPE_OFFICE
    ) == SELLING_TYPE_ONDEMAND_OFFICE

    fun saveSellingType(sellingType: String) {
        sharedPreferences.edit { putString(KEY_SELLING_TYPE, sellingType) }
    }

    fun clear() {
        sharedPreferences.edit { remove(KEY_SELLING_TYPE) }
        fulfillmentSettings.clear()
    }
}
