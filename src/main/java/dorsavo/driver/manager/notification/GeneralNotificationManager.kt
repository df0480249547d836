/*
 * Posts a fixed idle warning built from string resources on a high-importance channel;
 * buildNotification takes no input, and the inherited notify registers the channel before posting.
 */
package dorsavo.driver.manager.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import dorsavo.driver.R

private const val GENERAL_CHANNEL_ID = "general_channel"

class GeneralNotificationManager(private val context: Context) : BaseNotificationManager(context) {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun buildChannel(): NotificationChannel {
        val channelName = context.getString(R.string.channel_name_general)
        val channelDescription = context.getString(R.string.channel_descr_general)

        // High importance, unlike the default used for fulfillment and stock pushes, lets the
        // warning show as a heads-up alert on O and later.
        val importance = NotificationManager.IMPORTANCE_HIGH
        return NotificationChannel(GENERAL_CHANNEL_ID, channelName, importance).apply {
            description = channelDescription
        }
    }

    fun buildNotification() {
        val message = context.getString(R.string.idle_warning)
        val contentTitle = context.getString(R.string.warning)
        val idleWarningNotification = NotificationCompat.Builder(context, GENERAL_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_low_stock_notification)
            .setContentTitle(contentTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setAutoCancel(true)
            .build()

        // Fixed ID 0, so repeated idle warnings replace one another and only the latest stays in
        // the notification shade.
        val requestCode = 0
        notify(requestCode, idleWarningNotification)
    }
}
