/*
 * Shows a slide-in banner with the result of an order verification scan and hides it after four
 * seconds. showError and showSuccess fill in the icon, background and texts, send an analytics
 * event through eventTracker, then call show. show slides the view in only if it is not already
 * visible, then restarts the countdown. Each tick updates the progress bar, and onFinish calls
 * hide, which slides the view out and sets it GONE when the animation ends. A new result arriving
 * while the banner is visible only refreshes its content and timer.
 */
package dorsavo.driver.ui.verification.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import dorsavo.analytics.TrackEvent
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.ViewVerificationNotificationBinding
import kotlin.LazyThreadSafetyMode

class VerificationNotificationView(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs) {

    private val animShow: Animation by lazy(LazyThreadSafetyMode.NONE) {
        AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
    }

    private val binding = ViewVerificationNotificationBinding
        .inflate(LayoutInflater.from(context), this, true)

    val eventTracker = CompositeTracker()

    // Hides the notification after 4 seconds; the progress bar shows the remaining time
    private val countDownTimer = object : CountDownTimer(4000, 50) {
        override fun onTick(millisUntilFinished: Long) {
            // Progress falls from 100 to 0; for example, 1000 ms left gives 1000 * 100 / 4000 =
            // 25.
            binding.vHideProgress.progress = (millisUntilFinished * 100 / 4000).toInt()
        }

        override fun onFinish() {
            hide()
        }
    }

    init {
        // Starting hidden means the first show plays the slide-in animation.
        visibility = GONE
    }

    fun restartHideTimer() {
        // Cancelling first makes every call count down again from the full 4000 ms.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun show() {
        if (visibility != VISIBLE) {
            startAnimation(animShow)
            visibility = VISIBLE
        }
        restartHideTimer()
    }

    fun hide() {
        if (visibility != GONE) {
            val animHide = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            animHide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Stopping the countdown here keeps onFinish from calling hide again while the
                    // banner slides out after an outside call to hide.
                    countDownTimer.cancel()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            startAnimation(animHide)
        }
    }

    fun showError(error: ErrorWrapper.Order.VerificationError) = with(binding) {
        ivVerificationStatusIcon.setImageResource(R.drawable.ic_order_verification_error)
        rlNotification.setBackgroundResource(R.drawable.bg_acceptance_notification_not_verified)
        tvAcceptanceStatus.setText(R.string.error_error)
        // A null or empty message falls back to the generic failure text, and whichever text is
        // chosen also goes into the tracked state as "fail(text)".
        val descriptionError = if (error.message.isNullOrEmpty()) {
            resources.getString(R.string.order_verification_description_failure)
        } else {
            error.message
        }
        tvAcceptanceText.text = descriptionError
        eventTracker.trackEvent(
            TrackEvent(
                "Pending_orders_toast_scan_item",
                mapOf("state" to "fail($descriptionError)"),
            )
        )
        show()
    }

    fun showSuccess(order: Order) = with(binding) {
        ivVerificationStatusIcon.setImageResource(R.drawable.ic_order_verification_success)
        rlNotification.setBackgroundResource(R.drawable.bg_acceptance_notification)
        tvAcceptanceStatus.setText(R.string.order_verification_success)

        val description = resources.getString(
            R.string.order_verification_description_success,
            order.number,
        )
        tvAcceptanceText.text = description
        eventTracker.trackEvent(
            TrackEvent(
                "Pending_orders_toast_scan_item",
                mapOf("state" to "success"),
            )
        )
        show()
    }
}
