/*
 * Runs as a foreground Android service that, while a register is open, uploads the device location
 * to the register repository and keeps a notification showing the register and its open orders.
 * The first start command launches collectors for the register and run streams and starts
 * observing location. Later start commands only refresh the notification. Register updates stop
 * the service when the register is null or closed. Run updates recompute the order count and
 * in-transit order, then rebuild the notification and idle warning. All handlers share one
 * TrackingServiceState, and its started flag makes them ignore updates once tracking has stopped.
 */
package dorsavo.driver.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.github.michaelbull.result.Err
import com.google.android.gms.location.LocationRequest

import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.ext.buildNavigationIntent
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isPending
import dorsavo.driver.manager.IdleWarningManager
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.ui.MainActivity
import dorsavo.driver.utils.location.LocationProviderLiveData

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope

import timber.log.Timber

class TrackingService : LifecycleService() {

	companion object {

		private const val CHANNEL_ID = "register_track"

		private const val LOCATION_NOTIFICATION_ID = 98

		fun start(context: Context) {
			context.startService(Intent(context, TrackingService::class.java))
		}

		fun stop(context: Context) {
			context.stopService(Intent(context, TrackingService::class.java))
		}
	}

	private val idleWarningManager by lazy { IdleWarningManager(this) }

	private val locationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoinScope().get<LocationProviderLiveData>()
	}
	private val onDemandConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoinScope().get<OnDemandConfigProvider>()
	}
	private val notificationManager by lazy(LazyThreadSafetyMode.NONE) {
		NotificationManagerCompat.from(this)
	}

	/**
	 * Updates target every five minutes but may arrive as often as every two, and only after
	 * moving at least 300 metres, which limits how many uploads handleLocationUpdate triggers.
	 */
	private val locationRequest = LocationRequest.create().apply {
		priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
		interval = TimeUnit.MINUTES.toMillis(5)
		fastestInterval = TimeUnit.MINUTES.toMillis(2)
		smallestDisplacement = 300f // 300m
	}

	private val registerRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoinScope().get<RegisterRepository>()
	}
	private val runRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoinScope().get<RunRepository>()
	}

	private val locationObserver = Observer<Location> { location ->
		handleLocationUpdate(location)
	}

	/**
	 * Holds the in-flight upload so a newer location or onDestroy can cancel it.
	 */
	private var currentJob: Job? = null

	// Only the newest location is sent; a pending upload is cancelled first
	private fun handleLocationUpdate(location: Location) {
		currentJob?.cancel()

		currentJob = lifecycleScope.launch(Dispatchers.IO) {
			val result = registerRepository.setRegisterLocation(location)
			// A failed upload is only logged, with no retry; the next location update sends again.
			if (result is Err) {
				showError(result.error)
			}
		}
	}

	/**
	 * Adapters that forward each emitted value to the service's private suspend handlers.
	 */
	private class RegisterUpdateCollector(private val service: TrackingService) : FlowCollector<Register?> {
		override suspend fun emit(value: Register?) {
			service.handleRegister(value)
		}
	}

	private class RunUpdateCollector(private val service: TrackingService) : FlowCollector<Run?> {
		override suspend fun emit(value: Run?) {
			service.handleRun(value)
		}
	}

	private val state = TrackingServiceState()

	override fun onCreate() {
		super.onCreate()
		Timber.d("onCreate")
		createNotificationChannel()
	}

	override fun onDestroy() {
		idleWarningManager.cancelNotification()
		Timber.d("onDestroy")
		// Clearing started turns any late stream emission into a no-op before super.onDestroy
		// cancels lifecycleScope.
		state.started = false
		currentJob?.cancel()

		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)
		Timber.d("onStartCommand")

		// This runs on every start command, so a repeated start also rebuilds the notification
		// from the current state. The started check below keeps collectors and the location
		// observer from being registered twice.
		startForeground(LOCATION_NOTIFICATION_ID, buildNotification())

		if (!state.started) {
			state.started = true

			launchStreamCollectors()
			observeLocation()
		}

		Timber.d("Current state\n$state")

		// If the system recreates the service, the new instance has a fresh state, so collectors
		// and location observation start again.
		return START_STICKY
	}

	private fun showError(error: ErrorWrapper) {
		Timber.e(error.message)
	}

	private fun launchStreamCollectors() {
		lifecycleScope.launch { registerRepository.registerStream.collect(RegisterUpdateCollector(this@TrackingService)) }
		lifecycleScope.launch { runRepository.getRunStream().collect(RunUpdateCollector(this@TrackingService)) }
	}

	private fun observeLocation() {
		// The service is the lifecycle owner here, so observation ends with the service;
		// stopTracking also removes the observer explicitly.
		locationProvider.with(locationRequest).observe(this, locationObserver)
	}

	private fun buildNotification(): Notification {
		val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
			setSmallIcon(R.drawable.ic_low_stock_notification)
			setContentTitle(buildTitle(state))
			setContentText(buildSubtitle(state))

			// The navigation action is added only when there is an in-transit order whose intent
			// resolves to an installed activity.
			state.inTransitOrder?.buildNavigationIntent()?.let { navigationIntent ->
				if (navigationIntent.resolveActivity(packageManager) != null) {

					// From Android 12 onward a PendingIntent must declare mutability, so
					// FLAG_IMMUTABLE is used there and no flags before that.
					val flags = if (SDK_INT >= Build.VERSION_CODES.S) {
						PendingIntent.FLAG_IMMUTABLE
					} else {
						0
					}

					val navigationIntentPending = PendingIntent.getActivity(this@TrackingService, 55, navigationIntent, flags)

					addAction(R.drawable.ic_settings_directions_car, getString(R.string.button_navigation), navigationIntentPending)
				}
			}

			setContentIntent(MainActivity.buildPendingIntent(this@TrackingService))
			setSound(null)
		}
		return notificationBuilder.build()
	}

	private fun buildTitle(state: TrackingServiceState): String {
		// For example, office "North" with register "R1" gives "North / R1"; with no register yet,
		// the app name is shown.
		return state.register?.let { register -> register.officeName + " / " + register.name } ?: getString(R.string.app_name)
	}

	private fun buildSubtitle(state: TrackingServiceState): String {
		return state.register?.let { register ->
			if (register.isOpen) {
				// coerceAtLeast keeps the plural lookup from receiving a negative count; with no
				// register the subtitle is "-".
				val count = state.pendingOrderCount.coerceAtLeast(0)
				resources.getQuantityString(R.plurals.tracking_subtitle_pending, count, count)
			} else {
				getString(R.string.tracking_subtitle_other)
			}
		} ?: "-"
	}

	private fun updateNotification() {
		notificationManager.notify(LOCATION_NOTIFICATION_ID, buildNotification())
	}

	private fun stopTracking() {
		Timber.d("Killing service")
		state.started = false
		locationProvider.removeObserver(locationObserver)
		stopForeground(true)
		// stopForeground(true) removes the notification before stopSelf; onDestroy then cancels
		// the idle warning and any pending upload.
		stopSelf()
	}

	private fun createNotificationChannel() {
		if (SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel(CHANNEL_ID, "Register location service", NotificationManager.IMPORTANCE_DEFAULT).apply {
				setShowBadge(false)
				setSound(null, null)
			}
			notificationManager.createNotificationChannel(channel)
		}
	}

	private suspend fun handleRegister(register: Register?) {
		Timber.d("Register has been updated")

		if (state.started) {
			// A null or closed register ends tracking; an open one is stored so that the title and
			// subtitle reflect it.
			if (register == null || !register.isOpen) {
				stopTracking()
			} else {
				state.register = register
				updateNotification()
			}
		}

		Timber.d("Current state\n$state")
	}

	private suspend fun handleRun(run: Run?) {
		Timber.d("Orders have been updated")

		if (state.started) {
			// Counts in-transit and pending orders together; for example, one in-transit, two
			// pending and one other order give 3. A null run gives 0 and clears inTransitOrder.
			state.pendingOrderCount = run?.orders?.count { it.isInTransit || it.isPending } ?: 0
			state.inTransitOrder = run?.orders?.firstOrNull { it.isInTransit }

			updateNotification()
			updateIdleTimer()
		}

		Timber.d("Current state\n$state")
	}

	private fun updateIdleTimer() {
		// Only on-demand offices use the idle warning: with no open orders the idle timer is
		// reset, otherwise any shown warning is cancelled.
		if (onDemandConfig.isOnDemandOffice()) {
			if (state.pendingOrderCount == 0) {
				idleWarningManager.resetIdleTimer()
			} else {
				idleWarningManager.cancelNotification()
			}
		}
	}
}
