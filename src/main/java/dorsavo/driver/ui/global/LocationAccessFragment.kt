/*
 * Keeps the user on a screen until fine location permission is granted. The permission request is
 * built in onCreate. Its result listener is attached in onViewCreated and removed in
 * onDestroyView, so results only reach a live binding. Tapping the button sends the request, or
 * opens the app's system settings after a permanent denial. onResume leaves the screen once the
 * permission is granted, which covers a return from settings. Back presses only shake the
 * rationale text.
 */
package dorsavo.driver.ui.global

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentAccessLocationBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.FragmentViewBindingDelegate
import dorsavo.driver.ui.base.viewBinding

class LocationAccessFragment : BaseFragment(R.layout.fragment_access_location, true) {

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentAccessLocationBinding> =
        viewBinding(FragmentAccessLocationBinding::bind)
    private val binding: FragmentAccessLocationBinding by bindingDelegate

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showRationaleError()
        }
    }

    /**
     * This flag is set once any result is permanently denied and is never cleared. From then on
     * the button opens settings for the rest of this fragment instance.
     */
    private var permanentlyDenied = false

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionRequest: PermissionRequest

    fun onAllowLocationClicked(v: View) {
        eventTracker.trackEvent(TrackEvent("Location_allow_location_access_pressed"))
        if (permanentlyDenied) {
            openAppSettings()
        } else {
            permissionRequest.send()
        }
    }

    private fun onPermissionResult(results: List<PermissionStatus>) {
        when {
            // Permanent denial is checked first, so it wins over any other status. With the single
            // permission requested: permanently denied shows the settings state, granted navigates
            // up, and denied but still askable shakes the rationale.
            results.anyPermanentlyDenied() -> showPermanentlyDeniedState()
            results.allGranted() -> onPermissionGranted()
            else -> showRationaleError()
        }
    }

    override fun initViews() {
        binding.btnAllow.setOnClickListener { onAllowLocationClicked(it) }
        eventTracker.trackEvent(TrackEvent("Location_allow_location_access_shown"))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only ACCESS_FINE_LOCATION is requested, so every result list checked below covers that
        // one permission.
        permissionRequest = permissionsBuilder(Manifest.permission.ACCESS_FINE_LOCATION).build()
    }

    override fun onDestroyView() {
        // The listener is dropped before the view goes away, so a late result cannot reach a
        // binding that no longer exists.
        permissionRequest.removeAllListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // checkStatus reads the current state without prompting, so resuming never shows a dialog
        // by itself.
        if (permissionRequest.checkStatus().allGranted()) {
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A listener is added each time the view is created, and it is paired with the removal in
        // onDestroyView so listeners do not pile up across view recreations.
        permissionRequest.addListener { results ->
            onPermissionResult(results)
        }
    }

    private fun showPermanentlyDeniedState() {
        permanentlyDenied = true
        // The rationale text and the button label change to point the user to settings, matching
        // the click handling that now opens settings.
        binding.tvRationale.setText(R.string.text_location_denied)
        binding.btnAllow.setText(R.string.button_settings)
        showRationaleError()
    }

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package-scheme Uri targets this app's own page in the system application details
            // settings.
            data = Uri.fromParts("package", activity?.packageName, null)
        }
        startActivity(intent)
    }

    private fun onPermissionGranted() {
        navigateBack()
    }

    private fun showRationaleError() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.shake_anim)
        binding.tvRationale.startAnimation(animation)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }
}
