// Stand-in for Firebase Messaging's RemoteMessage (pushes need Google's servers): a push's data payload and sender.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val from: String? = null)
