/*
 * Fetches the Firebase Messaging device token as a suspend call that returns a Result. getToken
 * suspends until the Firebase task completes, and the listener resumes it with either the token or
 * an error. deleteToken starts a deletion without waiting for it to finish.
 */
package dorsavo.driver.manager

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dorsavo.driver.data.exception.ErrorWrapper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object DeviceTokenManager {
  suspend fun getToken(): Result<String, ErrorWrapper> {
    return suspendCancellableCoroutine { continuation ->
      FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenResultListener(continuation))
    }
  }

  /**
   * The returned Task is not awaited, so this returns before the token is actually removed.
   */
  fun deleteToken() {
    FirebaseMessaging.getInstance().deleteToken()
  }

  class TokenResultListener(
    private val continuation: CancellableContinuation<Result<String, ErrorWrapper>>
  ) : OnCompleteListener<String> {
    /**
     * A failed or cancelled task resumes with DeviceTokenNotFound; the task's exception is
     * dropped.
     */
    override fun onComplete(task: Task<String>) {
      if (task.isSuccessful) {
        continuation.resume(Ok(task.result))
      } else {
        continuation.resume(Err(ErrorWrapper.DeviceTokenNotFound))
      }
    }
  }
}
