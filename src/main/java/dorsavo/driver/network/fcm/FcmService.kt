/*
 * Receives Firebase data messages and passes the raw string under the "message" key to the
 * injected push manager for parsing.
 */
package dorsavo.driver.network.fcm

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import timber.log.Timber

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
internal class FcmService : FirebaseMessagingService() {
  private val pushManager by inject<IPushManager>()

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data
    // Messages with an empty data map, or with no "message" key, are only logged and never reach
    // the push manager.
    if (data.isNotEmpty()) {
      val message = data["message"]
      Timber.d(message)
      if (message != null) {
        pushManager.parsePush(message)
      }
    } else Timber.d("Received empty data message from ${remoteMessage.from}")
  }
}
