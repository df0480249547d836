/*
 * Single activity that chooses the first screen and reacts to session state. route inflates the
 * main graph, starting at PIN entry when a session exists and at login otherwise, and stores the
 * launch result in the view model. Observed state drives routing, a restart after the session
 * ends, error display, and starting or stopping tracking. onStop reports the app as closed, and
 * onStart sends a session owner back to PIN entry when the view model requires a lock.
 */
package dorsavo.driver.ui

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dorsavo.driver.R
import dorsavo.driver.data.model.LaunchResult
import dorsavo.driver.service.TrackingService
import dorsavo.driver.ui.base.BaseActivity
import dorsavo.driver.ui.base.DriverApp
import dorsavo.driver.utils.GpsChecker
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: hosts the nav graph `main`, whose start destination follows the launch result.
 */
class MainActivity : BaseActivity(), DriverApp {

    private val viewModel: MainViewModel by viewModel()

    /**
     * Looked up from the navHost fragment on every access; the cast fails if that container holds
     * anything else.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A recreated activity sets the graph again, which brings back the saved back stack.
        if (savedInstanceState != null) viewModel.launchResult?.let(::route)
        viewModel.getState().observe(this) { state ->
            state.launchRouteEvent?.handleEvent(::route)
            state.terminateEvent?.handleEvent { restartApplication(this) }
            handleError(state.error)
            // The location is tracked while the register is open.
            state.register?.let { if (it.isOpen) TrackingService.start(this) else TrackingService.stop(this) }
        }
    }

    private fun route(result: LaunchResult) {
        // Stored before the graph is set, so onStart and a recreated activity see the same result.
        viewModel.launchResult = result
        val graph = navController.navInflater.inflate(R.navigation.main)
        graph.startDestination = if (result.sessionExists) R.id.registerPinFragment else R.id.loginFragment
        navController.graph = graph
    }

    override fun onStart() {
        super.onStart()
        // Before any graph is set there is no current destination, so no lock check happens.
        val destination = navController.currentDestination?.id ?: return
        if (destination != R.id.registerPinFragment && viewModel.launchResult?.sessionExists == true &&
            viewModel.needLock()
        ) {
            navController.navigate(R.id.action_global_registerPinFragment)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.appClosed()
    }

    override fun terminateSession() = viewModel.terminateSession()

    override fun checkLocationAccess() {
        val destination = when {
            // Permission is checked before GPS, so a driver missing both goes to the permission
            // screen first. With both in place, nothing is navigated.
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED -> R.id.action_global_accessLocationFragment
            !GpsChecker(this).isGpsProviderEnabled() -> R.id.action_global_gpsFragment
            else -> return
        }
        navController.navigate(destination)
    }

    fun restartApplication(activity: Activity) {
        // CLEAR_TASK together with NEW_TASK removes the whole task before the new MainActivity
        // starts, so no earlier screen survives the restart.
        activity.startActivity(
            Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        activity.finish()
    }

    companion object {
        fun buildPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
    }
}
