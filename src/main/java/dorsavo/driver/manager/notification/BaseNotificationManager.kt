/*
 * Shared base for the notification managers: each subclass supplies its channel through
 * buildChannel, and notify registers that channel before posting, so callers never create channels
 * themselves.
 */
package dorsavo.driver.manager.notification

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

abstract class BaseNotificationManager(context: Context) {

    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    fun notify(requestCode: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post on Android O and later, so the channel exists before any
            // notification that names it is shown.
            notificationManager.createNotificationChannel(buildChannel())
        }
        notificationManager.notify(requestCode, notification)
    }

    fun cancelNotification(requestCode: Int) {
        notificationManager.cancel(requestCode)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    abstract fun buildChannel(): NotificationChannel
}
