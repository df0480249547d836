/*
 * Keeps the user on a screen until the GPS provider is turned on. The enable button asks
 * GpsChecker to turn on GPS. Success navigates up. A resolvable error opens the system settings
 * dialog through an activity-result launcher, and its result either navigates up or shakes the
 * rationale text. Back presses are intercepted and only shake the rationale, so enabling GPS is
 * the only way to leave. onResume also leaves as soon as the provider is on, which covers a return
 * from outside the app.
 */
package dorsavo.driver.ui.global

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ResolvableApiException
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentAccessGpsBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.FragmentViewBindingDelegate
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.utils.GpsChecker
import kotlin.LazyThreadSafetyMode

/**
 * Screen to request user to enable a GPS.
 */
class GpsFragment : BaseFragment(R.layout.fragment_access_gps) {

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentAccessGpsBinding> =
        viewBinding(FragmentAccessGpsBinding::bind)
    private val binding: FragmentAccessGpsBinding by bindingDelegate

    /**
     * The checker is created on first use because requireActivity() only works once the fragment
     * is attached. NONE skips synchronization, which assumes the checker is only reached from the
     * main thread.
     */
    private val gpsCheckerLazy = lazy(LazyThreadSafetyMode.NONE) { GpsChecker(requireActivity()) }
    private val gpsChecker by gpsCheckerLazy

    /**
     * This listener is handed to askToEnableGps and receives either success or the reason GPS
     * could not be enabled.
     */
    private val gpsListener = object : GpsChecker.OnGpsListener {

        override fun onEnabled() {
            navigateBack()
        }

        override fun onError(e: Exception) {
            if (e is ResolvableApiException) {
                try {
                    // Show the resolution dialog; the result arrives in handleSettingsResult().
                    gpsResolutionLauncher.launch(
                        IntentSenderRequest.Builder(e.resolution).build()
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            } else {
                // Errors that offer no resolution dialog are wrapped and passed to the base
                // fragment's error handling.
                handleError(ErrorWrapper.ThrowableError(e))
            }
        }
    }

    /**
     * The launcher is registered in a field initializer because registerForActivityResult has to
     * be called before the fragment is created.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val gpsResolutionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            handleSettingsResult(result = it)
        }

    /**
     * The callback is created enabled, so it takes over every back press while it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showRationaleError()
        }
    }

    /**
     * Result codes other than OK and CANCELED fall through the when and are ignored.
     */
    private fun handleSettingsResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> navigateBack()
            Activity.RESULT_CANCELED -> showRationaleError()
        }
    }

    fun onEnableLocationClicked(v: View) {
        gpsChecker.askToEnableGps(gpsListener)
        eventTracker.trackEvent(TrackEvent("Location_turn_on_location_pressed"))
    }

    override fun initViews() {
        binding.btnEnable.setOnClickListener { onEnableLocationClicked(it) }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot block back presses on other screens.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        eventTracker.trackEvent(TrackEvent("Location_turn_on_location_shown"))
    }

    override fun onResume() {
        super.onResume()

        // This check catches GPS that was enabled while the fragment was paused, for example from
        // quick settings.
        if (gpsChecker.isGpsProviderEnabled()) {
            navigateBack()
        }
    }

    private fun showRationaleError() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.shake_anim)
        binding.tvRationale.startAnimation(animation)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }
}
