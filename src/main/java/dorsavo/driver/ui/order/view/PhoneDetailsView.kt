/*
 * Shows one phone number from an order, either the delivery or the patient number, with call, SMS
 * and long-press copy actions. Each action is reported to an analytics tracker after it runs. init
 * must be called with the order; it picks the number by PhoneType, decides whether the view is
 * visible and binds the listeners.
 */
package dorsavo.driver.ui.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import dorsavo.analytics.TrackEvent
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.ViewPhoneDetailsBinding
import dorsavo.driver.ext.getAvailablePatientPhone
import dorsavo.driver.utils.PhoneUtils

class PhoneDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    private val binding = ViewPhoneDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each view creates its own tracker, and each action below sends a named TrackEvent through
     * it.
     */
    val eventTracker = CompositeTracker()
    fun init(order: Order, phoneType: PhoneType, showPhone: Boolean) {
        val context = binding.root.context
        val phone = when (phoneType) {
            PhoneType.DELIVERY -> order.deliveryPhone
            PhoneType.PATIENT -> order.getAvailablePatientPhone()
        }
        // The view is hidden when showPhone is false or the chosen number is missing, which means
        // an empty delivery phone or a null patient phone.
        binding.root.isVisible =
            when {
                !showPhone -> false
                phoneType == PhoneType.DELIVERY && order.deliveryPhone.isEmpty() -> false
                phoneType == PhoneType.PATIENT && order.getAvailablePatientPhone() == null -> false
                else -> true
            }
        // The title follows phoneType even when the view is hidden.
        binding.tvPhoneTitle.text = when (phoneType) {
            PhoneType.DELIVERY -> context.getString(R.string.order_delivery_phone)
            PhoneType.PATIENT -> context.getString(R.string.order_cell_phone)
        }

        // An empty delivery phone is still non-null, so the listeners are bound even though the
        // view was hidden above.
        if (phone != null) {
            val dialPhone: (View) -> Unit = {
                PhoneUtils.openDialer(context, phone)
                eventTracker.trackEvent(TrackEvent("Order_profile_call_client"))
            }

            val sendSms: (View) -> Unit = {
                PhoneUtils.sendSms(context, phone)
                eventTracker.trackEvent(TrackEvent("Order_profile_send_sms_client"))
            }

            // Returning true marks the long click as consumed.
            val copyPhoneNumber: (View) -> Boolean = {
                PhoneUtils.copyTextToClipboard(context, phone, true)
                eventTracker.trackEvent(TrackEvent("Order_profile_copy_number"))
                true
            }

            binding.tvPhoneNumber.text = phone
            binding.ivCallClient.setOnClickListener(dialPhone)
            binding.ivSendSms.setOnClickListener(sendSms)
            binding.tvPhoneNumber.setOnLongClickListener(copyPhoneNumber)
        }
    }
}
