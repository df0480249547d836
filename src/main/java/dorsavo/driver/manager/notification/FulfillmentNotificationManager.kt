/*
 * Shows fulfillment pushes on a default-importance channel: buildNotification turns a Push into an
 * auto-cancelling notification and hands it to the inherited notify, which registers the channel
 * from buildChannel first.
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

private const val FULFILLMENT_CHANNEL_ID = "fulfillment_channel"
/**
 * Same group key as the stock notifications, so both kinds of info push are grouped together.
 */
private const val GROUP_INFO = "info"

class FulfillmentNotificationManager(private val context: Context) : BaseNotificationManager(context) {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun buildChannel(): NotificationChannel {
        val fulfillmentName = context.getString(R.string.channel_name_fulfillment)
        val fulfillmentDescription = context.getString(R.string.channel_descr_fulfillment)

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        return NotificationChannel(FULFILLMENT_CHANNEL_ID, fulfillmentName, importance).apply {
            description = fulfillmentDescription
        }
    }

    fun buildNotification(push: Push) {
        val message = push.message

        val fulfillmentNotification = NotificationCompat.Builder(context, FULFILLMENT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_low_stock_notification)
            .setContentTitle(push.title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setGroup(GROUP_INFO)
            .setAutoCancel(true)
            .build()

        // The push's requestCode is the notification ID: a later push with the same code replaces
        // the shown notification instead of adding another.
        val requestCode: Int = push.requestCode
        notify(requestCode, fulfillmentNotification)
    }
}
