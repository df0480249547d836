/*
 * Helpers that let fragments and activities show the app's dialogs, snackbars and toasts, navigate
 * after a short delay, share a Koin view model across a navigation graph and gate work behind
 * Bluetooth permissions. Dialogs are assembled with ConfirmationDialog.Builder and shown on the
 * fragment's child fragment manager, or on the activity's support fragment manager, under a fixed
 * tag. The delayed navigation helpers launch a main-thread coroutine that waits 100 ms before
 * navigating. If navigation throws IllegalStateException, they log a "Failed navigation" event,
 * show a toast and ask MainActivity to restart the app.
 */
package dorsavo.driver.ext

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.material.snackbar.Snackbar
import dorsavo.analytics.TrackEvent
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.ui.MainActivity
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Hides keyboard associated with this fragment
 */
fun Fragment.hideKeyboard() {
    // The view is null before onCreateView and after onDestroyView, so in those states the call is
    // skipped without error.
    view?.hideKeyboard()
}

/**
 * Shows default alert dialog with message, when error with printer occurred
 */
fun Fragment.showDefaultPrinterError() {

    val dialog = ConfirmationDialog.Builder()
    dialog.setTitle(getString(R.string.title_dialog_receipt_printer_error))
    dialog.setMessage(getString(R.string.text_dialog_receipt_printer_error))
    dialog.setIcon(R.drawable.dialog_alert_icon)
    dialog.setPositiveButton(R.string.button_ok)
    // Because the dialog goes on childFragmentManager, it belongs to this fragment rather than to
    // the activity.
    dialog.build().show(childFragmentManager, "printer_error")
}

/**
 * Shows alert dialog with message, when default printer is not found,
 * offering to open the printer list.
 */
fun Fragment.showNoDefaultPrinterAlert() {
    val dialog = ConfirmationDialog.Builder()
    dialog.setTitle(getString(R.string.title_dialog_receipt_printer_not_found))
    dialog.setMessage(getString(R.string.text_dialog_receipt_printer_not_found))
    dialog.setNegativeButton(R.string.button_cancel)
    dialog.setPositiveButton(R.string.button_setup, R.color.button_dialog_green) {
        // A global action is used, so the button can open the printer list from whatever
        // destination is current.
        findNavController().navigate(R.id.action_global_printerListFragment)
    }
    dialog.setIcon(R.drawable.dialog_alert_icon)

    dialog.build().show(childFragmentManager, "no_printers_found")
}

/**
 * Shows alert dialog with [R.string.text_bluetooth_denied] message, when
 * [BLUETOOTH_SCAN][android.Manifest.permission.BLUETOOTH_SCAN] or
 * [BLUETOOTH_CONNECT][android.Manifest.permission.BLUETOOTH_CONNECT] permission was permanently denied
 */
fun Fragment.showPrinterNoPermissionAlert() {

    val dialog = ConfirmationDialog.Builder()
    dialog.setMessage(getString(R.string.text_bluetooth_denied))
    dialog.setNegativeButton(R.string.button_cancel)
    dialog.setPositiveButton(R.string.button_setup, R.color.button_dialog_green) {
        // A permanently denied permission cannot be requested again from the app, so the button
        // sends the user to system settings instead.
        requireContext().openAppSettings()
    }

    dialog.build().show(childFragmentManager, "no_printers_found")
}

/**
 * Builds, styles and shows [Snackbar]
 * @param message Snackbar message
 */
fun Fragment.showSnackbar(message: String){
    // requireView throws if the fragment has no view, so this must be called between onCreateView
    // and onDestroyView.
    val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
    val snackBarView = snackbar.view
    snackBarView.apply {
        // Dismiss button
        findViewById<TextView>(R.id.snackbar_action).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            isAllCaps = true
        }

        // Message text
        findViewById<TextView>(R.id.snackbar_text).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = ResourcesCompat.getFont(context, R.font.gotham_medium)
            // Up to six lines let long messages wrap instead of being cut short.
            maxLines = 6
            setLineSpacing(17f, 1f)
        }
    }

    snackbar.setActionTextColor(Color.WHITE)
    // This 4000 ms value replaces the LENGTH_SHORT passed to make, because Snackbar also accepts a
    // custom duration in milliseconds.
    snackbar.duration = 4000
    snackbar.setAction(R.string.button_hide) { snackbar.dismiss() }
    snackBarView.setBackgroundColor(ContextCompat.getColor(snackBarView.context, R.color.blue_70))
    snackbar.show()

}


/**
 * Displays [message] with length [Toast.LENGTH_SHORT]
 *
 * @param message Message to show
 */
fun Fragment.toast(message: String) {
    // The application context keeps the toast from depending on the activity window, but
    // requireActivity still throws if the fragment is detached.
    Toast.makeText(requireActivity().applicationContext, message, Toast.LENGTH_SHORT).show()
}

/**
 * Displays [message] with length [Toast.LENGTH_SHORT]
 *
 * @param messageId String resources ID
 */
fun Fragment.toast(@StringRes messageId: Int) {
    toast(getString(messageId))
}

/**
 * Navigates to a NavDestination that the given NavDirections resource refers to after a short delay.
 */
fun Fragment.navigateWithDelay(navDirections: NavDirections) {
    // The controller is looked up before the coroutine starts, so the fragment must be attached
    // when this is called.
    val navController = findNavController()
    val lifecycle = viewLifecycleOwner.lifecycle
    // The coroutine is bound to the view lifecycle, so navigation is dropped if the view is
    // destroyed during the 100 ms wait.
    lifecycle.coroutineScope.launch(Dispatchers.Main) {
        delay(100L)
        try {
            navController.navigate(navDirections)
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here; any other exception from navigate still
            // propagates.
            restartAfterNavigationFailure()
        }
    }
}

/**
 * This overload navigates by destination or action id with optional args and options, and uses the
 * same delay and failure handling.
 */
fun Fragment.navigateWithDelay(
    @IdRes resId: Int, args: Bundle? = null, navOptions: NavOptions? = null
) {
    val navController = findNavController()
    val lifecycle = viewLifecycleOwner.lifecycle
    lifecycle.coroutineScope.launch(Dispatchers.Main) {
        delay(100L)
        try {
            navController.navigate(resId, args, navOptions)
        } catch (e: IllegalStateException) {
            restartAfterNavigationFailure()
        }
    }
}

/**
 * Navigates after a short delay within the [activity] lifecycle; restarts the app if navigation fails.
 */
fun NavController.navigateWithDelay(
    activity: MainActivity, @IdRes resId: Int, args: Bundle? = null, navOptions: NavOptions? = null
) {
    // Using the activity lifecycle means a destroyed fragment view does not cancel this
    // navigation; only destroying the activity does.
    val lifecycle = activity.lifecycle
    lifecycle.coroutineScope.launch(Dispatchers.Main) {
        delay(100L)
        try {
            // navOptions is passed only when it is non-null; otherwise the two-argument navigate
            // overload is used.
            if (navOptions != null) {
                navigate(resId, args, navOptions)
            } else {
                navigate(resId, args)
            }
        } catch (e: IllegalStateException) {
            // A new CompositeTracker is created for each failure instead of sharing an instance.
            CompositeTracker().trackEvent(TrackEvent("Failed navigation"))
            Toast.makeText(activity, "Something went wrong. Restarting app", Toast.LENGTH_SHORT).show()
            activity.restartApplication(activity)
        }
    }
}

/**
 * Shared failure path for both fragment overloads; the restart happens only when the host activity
 * is a MainActivity.
 */
private fun Fragment.restartAfterNavigationFailure() {
    val trackerComposite: CompositeTracker = CompositeTracker()
    trackerComposite.trackEvent(
        TrackEvent("Failed navigation")
    )
    toast("Something went wrong. Restarting app")
    ((activity as? MainActivity)?.restartApplication(requireActivity()))
}

/**
 * Lazily resolves a Koin [ViewModel] whose store owner is, by default, the back stack entry of [navGraphId]
 */
inline fun <reified VM : ViewModel> Fragment.sharedGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { findNavController().getBackStackEntry(navGraphId) },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: (() -> ParametersHolder)? = null
): Lazy<VM> = viewModel(qualifier, ownerProducer, extrasProducer, parameters)

/**
 * Runs action only once Bluetooth access is available; on Android 12 (API 31) and higher this may
 * require a runtime permission request first.
 */
fun Fragment.checkBluetoothPermissionsAndMakeAction(action: () -> Unit) {
    // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12, so older
    // versions run the action directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val request = permissionsBuilder(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        ).build()
        request.addListener { permissions ->
            when {
                // When some permissions are granted and others are denied without being
                // permanently denied, neither branch matches and nothing happens.
                permissions.allGranted() -> action()
                permissions.allPermanentlyDenied() -> showPrinterNoPermissionAlert()
            }
        }
        // The prompt is sent only when isBluetoothPermissionGranted reports false; otherwise the
        // action runs at once and the listener is never triggered.
        if (!requireContext().isBluetoothPermissionGranted()) request.send() else action()
    } else {
        action()
    }
}

/**
 * Shows the no-internet dialog on the activity; cancelAction defaults to doing nothing.
 */
fun FragmentActivity.showNoInternetAlert(
    retryAction: () -> Unit,
    cancelAction: () -> Unit = {}
) {
    val dialog = ConfirmationDialog.Builder().apply {
        setMessage(getString(R.string.error_no_internet_connection))
        setNegativeButton(R.string.button_cancel, action = cancelAction)
        setPositiveButton(R.string.button_try_again, R.color.button_dialog_green, retryAction)
        setIcon(R.drawable.dialog_alert_icon)
    }.build().apply {
        // Back presses and taps outside cannot dismiss the dialog, so the user has to choose retry
        // or cancel.
        isCancelable = false
    }
    dialog.show(supportFragmentManager, "no_internet_alert")
}

/**
 * requireContext throws when the fragment is detached, so check this only while the fragment is
 * attached.
 */
fun Fragment.isPermissionGranted(permission: String) =
    requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
