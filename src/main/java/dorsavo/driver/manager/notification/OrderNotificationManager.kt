/*
 * Turns order pushes into high-importance, vibrating notifications that open the app when tapped;
 * buildNotification builds from the Push, and the inherited notify registers the channel before
 * posting.
 */
package dorsavo.driver.manager.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import dorsavo.driver.R
import dorsavo.driver.network.fcm.Push
import dorsavo.driver.ui.MainActivity

private const val ORDERS_CHANNEL_ID = "order_channel"
private const val GROUP_ORDER = "order"

class OrderNotificationManager(private val context: Context) : BaseNotificationManager(context) {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun buildChannel(): NotificationChannel {
        val ordersName = context.getString(R.string.channel_name_orders)
        val ordersDescription = context.getString(R.string.channel_descr_orders)

        val importance = NotificationManager.IMPORTANCE_HIGH
        val ordersChannel = NotificationChannel(ORDERS_CHANNEL_ID, ordersName, importance).apply {
            // Vibration is set on the channel because from O on, channel settings rather than
            // builder calls govern how the alert behaves.
            enableVibration(true)
            description = ordersDescription
        }
        return ordersChannel
    }

    fun buildNotification(push: Push) {
        val orderNotification = NotificationCompat.Builder(context, ORDERS_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_low_stock_notification)
            .setContentTitle(push.title)
            .setContentText(push.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(push.message))
            .setGroup(GROUP_ORDER)
            .setContentIntent(MainActivity.buildPendingIntent(context))
            .setAutoCancel(true)
            .build()

        // Keyed by order ID: a new push for order 42 replaces the one shown for order 42, while
        // pushes for different orders stack in the order group.
        val requestCode = push.orderId
        notify(requestCode, orderNotification)
    }
}
