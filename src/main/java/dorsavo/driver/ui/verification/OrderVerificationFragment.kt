/*
 * Runs a camera barcode scanner that sends each scanned code to the view model for order
 * verification. It shows a success or error notification, then resumes scanning after a delay.
 * Camera permission status sets which UI is visible. The scanner is set up only once the
 * permission is granted, and that is checked again on each resume. Scanning is paused on each
 * detection and resumed through a handler. Pending resumes and permission listeners are cleared
 * when the view is destroyed.
 */
package dorsavo.driver.ui.verification

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.mlkit.vision.barcode.common.Barcode
import dorsavo.analytics.TrackEvent
import dorsavo.barcodex.utils.BarcodeXAnalyzerCallBack
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentOrderVerificationBinding
import dorsavo.driver.ext.isPermissionGranted
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.utils.PhoneUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class OrderVerificationFragment : BaseFragment(R.layout.fragment_order_verification) {

    private val binding by viewBinding(FragmentOrderVerificationBinding::bind)
    private val viewModel by viewModel<OrderVerificationViewModel>()
    /**
     * Read lazily from the settings provider, so the value is fetched on the first scan and then
     * kept for this fragment instance.
     */
    val isPlaySoundOnScan by lazy { getKoinScope().get<GeneralSettingsProvider>().isScannerSoundResponse }
    /**
     * Posts the delayed scanner resumes; its queue is emptied in onDestroyView so no resume
     * touches the binding after the view is gone.
     */
    private val handler = Handler()
    private lateinit var permissionRequest: PermissionRequest

    override fun getViewToApplyTopWindowInset(): View = binding.clRoot

    /**
     * Decides what the grant button does: open the app settings when the permission can no longer
     * be requested, otherwise send the request again.
     */
    private var permanentlyDenied = false

    private val barcodeXAnalyzerCallBack = object : BarcodeXAnalyzerCallBack {
        override fun onDetected(barcodes: List<Barcode>) {
            // Only the first barcode with a non-null raw value is used; the rest of the batch is
            // ignored.
            barcodes.firstOrNull()?.let {
                it.rawValue?.let { qrText ->
                    if (isVisible) {
                        // Detection is paused before verifying so the same code is not sent again;
                        // scheduleResume restarts it after a result or an error.
                        binding.vScanner.pauseDetection()
                        viewModel.verify(qrText)
                        PhoneUtils.beepAndVibrate(requireContext(), isPlaySoundOnScan)
                    }
                }
            }
        }

        override fun onFailed(exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so the request exists before the view setup checks its status and adds
        // the listener.
        permissionRequest = permissionsBuilder(Manifest.permission.CAMERA).build()
    }

    override fun initViews() = with(binding) {
        toolbar.setTitle(R.string.order_verification_scan_barcode)
        toolbar.initLeftButton(R.drawable.ic_back_arrow_icon) {
            findNavController().navigateUp()
            eventTracker.trackEvent(TrackEvent("Pending_orders_scan_barcode_closed"))
        }
        btnGrantCameraPermission.setOnClickListener {
            if (permanentlyDenied) {
                openAppSettings()
            } else {
                permissionRequest.send()
            }
        }
        // Renders the current permission state without prompting; the user starts the prompt from
        // the button.
        handlePermissionStatus(permissionRequest.checkStatus())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listener added per view and removed in onDestroyView, so responses to later requests
        // reach handlePermissionStatus.
        permissionRequest.addListener(this::handlePermissionStatus)
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.getState().observe(viewLifecycleOwner, ::renderState)
        with(binding.vScanner) {
            torchStatus.observe(viewLifecycleOwner, ::bindTorchState)
        }
    }

    private fun renderState(state: OrderVerificationState) {
        state.scanResult?.handleEvent { order ->
            binding.vNotification.showSuccess(order)
            scheduleResume()
        }

        // The error is an Event too, so it is shown, and detection resumed, once and not on every
        // state.
        handleError(state.error)
        updateProgress(state.inProgress)
    }

    private fun handlePermissionStatus(result: List<PermissionStatus>) {
        val permissionStatusPermanentlyDenied = result.allPermanentlyDenied()
        val permissionsGranted = result.allGranted()
        // Permanent denial is checked first, so it wins over a plain denial; any status that is
        // neither all granted nor all permanently denied counts as a normal denial.
        when {
            permissionStatusPermanentlyDenied -> onPermissionDenied(true)
            permissionsGranted -> onPermissionGranted()
            else -> onPermissionDenied(false)
        }
    }

    private fun updatePermissionUi(permissionGranted: Boolean, permanently: Boolean) {
        // The grant UI and the scanner UI are shown in opposite states; the torch button keeps its
        // space but is hidden while the permission is missing.
        binding.flRoundedBackground.isVisible = permissionGranted.not()
        binding.btnGrantCameraPermission.isVisible = permissionGranted.not()
        binding.toolbar.rightButton.isInvisible = permissionGranted.not()
        binding.vScanner.isVisible = permissionGranted
        binding.fvFinder.isVisible = permissionGranted
        val descriptionTextColor =
            if (permissionGranted) R.color.silver_two else R.color.black
        val color = ContextCompat.getColor(requireContext(), descriptionTextColor)
        binding.tvDescription.setTextColor(color)
        with(binding) {
            if (permissionGranted) {
                tvDescription.setText(R.string.text_position_receipt)
                clRoot.background = null
            } else {
                flRoundedBackground.makeOutlined()
                val descriptionTextId = when {
                    permanently -> R.string.error_camera_permission_denied_permanently
                    else -> R.string.error_camera_permission_denied
                }
                tvDescription.setText(descriptionTextId)
                val buttonTextId = when {
                    permanently -> R.string.action_settings
                    else -> R.string.button_grant_now
                }
                btnGrantCameraPermission.setText(buttonTextId)
            }
        }
    }

    /**
     * A null torch state is treated as no flashlight: no right button is set and only
     * "not_supported" is tracked.
     */
    private fun bindTorchState(isEnabled: Boolean?) {
        isEnabled?.let { enabled ->
            val icon = if (enabled) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off
            binding.toolbar.initRightButton(icon) {
                binding.vScanner.toggleTorch()
                // Tracks the value captured when the button was bound, which is the state shown
                // before this tap's toggle.
                trackFlashlightState(isEnabled)
            }
        } ?: trackFlashlightState(null)
    }

    private fun trackFlashlightState(enabled: Boolean?) {
        // Maps true, false and null to the "on", "off" and "not_supported" analytics values.
        val param = when (enabled) {
            true -> "on"
            false -> "off"
            else -> "not_supported"
        }
        eventTracker.trackEvent(TrackEvent("Pending_orders_flashlight", mapOf("state" to param)))
    }

    private fun onPermissionDenied(permanently: Boolean) {
        permanentlyDenied = permanently
        updatePermissionUi(false, permanently)
    }

    private fun onPermissionGranted() {
        permanentlyDenied = false
        updatePermissionUi(true, false)
        setupScanner()
    }

    private fun openAppSettings() {
        Intent().also { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Points the settings screen at this app's package so the user can enable a permission
            // that can no longer be requested.
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * The default delay is 1 second (1000 ms), which gives the user time to see the notification
     * before detection restarts.
     */
    private fun scheduleResume(delay: Long = TimeUnit.SECONDS.toMillis(1)) {
        handler.postDelayed({
            binding.vScanner.resumeDetection()
        }, delay)
    }

    private fun setupScanner() {
        with(binding.vScanner) {
            setup(viewLifecycleOwner, barcodeXAnalyzerCallBack)
        }
    }

    private fun updateProgress(refreshing: Boolean) {
        binding.toolbar.showProgress(refreshing)
    }

    /**
     * The torch is switched off before pausing so it does not stay lit while the fragment is not
     * shown.
     */
    override fun onPause() {
        binding.vScanner.enableTorch(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on resume so a permission granted in the system settings shows the scanner at
        // once; a denial is not handled here.
        if (isPermissionGranted(Manifest.permission.CAMERA)) {
            onPermissionGranted()
        }
    }

    override fun handleError(error: ErrorWrapper) {
        // Verification errors go to the notification view and other errors go to the base
        // handling; detection resumes in both cases.
        when (error) {
            is ErrorWrapper.Order.VerificationError -> {
                binding.vNotification.showError(error)
            }
            else -> super.handleError(error)
        }
        scheduleResume()
    }

    override fun onDestroyView() {
        permissionRequest.removeAllListeners()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
