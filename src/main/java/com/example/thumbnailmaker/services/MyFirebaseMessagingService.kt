/*
 * Receives Firebase Cloud Messaging messages and only passes each one on to the base service.
 */
package com.example.thumbnailmaker.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }
}
