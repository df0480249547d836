/*
 * Checks work the app does away from its screens: handling order pushes, sending locations from
 * the tracking service, and locking back to the PIN screen after time in the background.
 * FcmService and TrackingService are created directly with Robolectric and fed a push or a
 * simulated GPS fix. Effects are read from the shadow NotificationManager, from OrderRepository's
 * pending-order stream and from the backend's recorded locations.
 */
package dorsavo.driver.background

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.network.fcm.FcmService
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.service.TrackingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BackgroundJobsTest : AppTest() {
    /**
     * Sets register 22's status to 1 in the backend's data; the push test relies on that change to
     * turn a silent push into a notifying one.
     */
    private fun openRegister() = backend.state.registers.first { it.getInt("id") == 22 }.put("status", 1)

    private fun notifications() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun pendingOrders() = runBlocking {
        GlobalContext.get().get<OrderRepository>().getPendingOrdersStream().first().map { it.externalOrderId }
    }

    @Test
    fun anOrderPushRefreshesPendingOrdersAndNotifiesOnlyWithAnOpenRegister() {
        signIn(registerId = 22)
        pinSignIn()
        val fcm = Robolectric.setupService(FcmService::class.java)
        // The order is sent as a JSON string under the "message" key, with type create_order and
        // order id 1001.
        val push = RemoteMessage(mapOf("message" to """{"type":"create_order","order_id":1001,"title":"New order","message":"Order A-1001"}"""))

        fcm.onMessageReceived(push)
        // A fixed pause gives the push handling time to finish. With the register not yet opened,
        // it must leave neither a notification nor a pending order.
        Thread.sleep(3_000)
        idle()
        assertTrue(notifications().isEmpty())
        assertTrue(pendingOrders().isEmpty())

        openRegister()
        // A fresh PIN sign-in after opening the register comes before the same push, which must
        // now both notify and add 1001 to the pending orders.
        pinSignIn()
        fcm.onMessageReceived(push)
        waitUntil { notifications().isNotEmpty() && 1001 in pendingOrders() }
    }

    @Test
    fun theOpenRegistersLocationReachesTheBackend() {
        openRegister()
        signIn(registerId = 22)
        pinSignIn()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // startCommand takes flags 0 and start id 1, the way the system would start the service
        // once.
        Robolectric.buildService(TrackingService::class.java).create().startCommand(0, 1)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 34.05; longitude = -118.25; time = System.currentTimeMillis()
        }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(location)
        // The test waits for at least one recorded location, and last() then checks the latitude
        // of the newest one against the simulated 34.05.
        waitUntil { backend.state.locations.isNotEmpty() }
        assertEquals(34.05, backend.state.locations.last().getDouble("latitude"), 1e-6)
    }

    @Test
    fun theAppLocksAfterTheTimeout() {
        signIn()
        launch()
        waitFor(R.id.registerPinFragment)
        enterPin()
        waitUntil { destination() != R.id.registerPinFragment }

        // Pausing and stopping sends the activity to the background. Six minutes are then written
        // as already gone, so the test passes only if the app's lock timeout is shorter than that.
        controller.pause().stop()
        context.getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit()
            .putLong("lock_timestamp", System.currentTimeMillis() - 6 * 60_000).commit()
        controller.start().resume()
        waitFor(R.id.registerPinFragment)
    }
}
