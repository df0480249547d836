/*
 * Each broadcast creates a new GeneralNotificationManager for the given context and builds its
 * notification; the intent's action and extras are not read.
 */
package dorsavo.driver.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dorsavo.driver.manager.notification.GeneralNotificationManager

/**
 * Fired by IdleWarningManager's alarm: shows the idle warning.
 */
class IdleWarningReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        GeneralNotificationManager(context).buildNotification()
    }
}
