// Stand-in for Firebase Messaging's FirebaseMessaging (its token needs Google's servers): hands out a locally generated token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private var currentToken: String? = null

    /** The device token, made on first request and kept until [deleteToken]. */
    val token: Task<String>
        /**
         * Completes at once, unlike Firebase, whose token task completes asynchronously.
         */
        @Synchronized get() = Tasks.forResult(
            currentToken ?: UUID.randomUUID().toString().also { currentToken = it }
        )

    @Synchronized
    fun deleteToken(): Task<Void> {
        currentToken = null
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
