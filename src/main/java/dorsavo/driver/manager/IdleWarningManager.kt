/*
 * Schedules a wake-up alarm that broadcasts to IdleWarningReceiver 30 minutes after the last
 * reset. Each reset cancels the pending alarm and starts a new one. Both methods share one
 * PendingIntent, so cancellation matches the alarm that was set.
 */
package dorsavo.driver.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import dorsavo.driver.service.IdleWarningReceiver
import java.util.concurrent.TimeUnit

class IdleWarningManager(private val context: Context) {
  private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
  /**
   * A fixed request code 0 and the same Intent mean every call addresses the same PendingIntent.
   */
  private val pendingIntent =
    PendingIntent.getBroadcast(
      context,
      0,
      Intent(context, IdleWarningReceiver::class.java),
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
    )

  fun resetIdleTimer() {
    // Drops any earlier alarm so that at most one is pending and the 30 minutes restart from now.
    cancelNotification()

    // Elapsed-realtime time keeps counting during sleep, the WAKEUP type wakes the device, and
    // allowWhileIdle lets the alarm fire in Doze.
    alarmManager.setAndAllowWhileIdle(
      /* type = */ AlarmManager.ELAPSED_REALTIME_WAKEUP,
      /* triggerAtMillis = */ SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(30),
      /* operation = */ pendingIntent
    )
  }

  fun cancelNotification() = alarmManager.cancel(pendingIntent)
}
