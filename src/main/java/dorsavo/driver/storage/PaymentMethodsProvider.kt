/*
 * Saves the list of payment method settings as one JSON array string in SharedPreferences, using a
 * Moshi adapter built for that list type.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dorsavo.driver.data.model.PaymentMethodSetting

class PaymentMethodsProvider(
    private val sharedPreferences: SharedPreferences,
    moshi: Moshi
) : IStorage<List<PaymentMethodSetting>> {
    /**
     * Moshi needs the element type at runtime, which a plain class reference would lose to
     * erasure.
     */
    private val listType = Types.newParameterizedType(
        MutableList::class.java,
        PaymentMethodSetting::class.java
    )
    private val adapter: JsonAdapter<List<PaymentMethodSetting>> = moshi.adapter(listType)

    override fun load(): List<PaymentMethodSetting> {
        // A missing key yields an empty JSON array, so load returns an empty list rather than
        // null.
        val json = sharedPreferences.getString(KEY_PAYMENT_METHODS, "[]") ?: "[]"
        return adapter.fromJson(json) ?: emptyList()
    }

    override fun clear() {
        sharedPreferences.edit { remove(KEY_PAYMENT_METHODS) }
    }

    override fun store(data: List<PaymentMethodSetting>) {
        sharedPreferences.edit { putString(KEY_PAYMENT_METHODS, adapter.toJson(data)) }
    }
}
