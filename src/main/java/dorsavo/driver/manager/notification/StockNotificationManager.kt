/*
 * Shows stock pushes as auto-cancelling notifications on a default-importance channel, built from
 * the Push title and message and posted through the inherited notify, which registers the channel
 * first.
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

private const val STOCK_CHANNEL_ID = "stock_channel"
private const val GROUP_INFO = "info"

class StockNotificationManager(private val context: Context) : BaseNotificationManager(context) {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun buildChannel(): NotificationChannel {
        val stockName = context.getString(R.string.channel_name_stock)

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // No description is set here, so the channel appears in system settings with only its
        // name.
        return NotificationChannel(STOCK_CHANNEL_ID, stockName, importance)
    }

    fun buildNotification(push: Push) {
        val message = push.message

        val stockNotification = NotificationCompat.Builder(context, STOCK_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_low_stock_notification)
            .setContentTitle(push.title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setGroup(GROUP_INFO)
            .setAutoCancel(true)
            .build()

        // The push's requestCode is the notification ID, so a repeated code replaces the earlier
        // stock notification.
        val requestCode: Int = push.requestCode
        notify(requestCode, stockNotification)
    }
}
