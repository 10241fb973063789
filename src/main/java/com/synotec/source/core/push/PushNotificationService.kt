/*
 * Handles FCM callbacks: a received message goes, with this service as its context, to
 * StoreRemoteMessageCoroutine, and a new device token goes to the SDK's push registration call.
 * Both callbacks block their calling thread with runBlocking until that work returns.
 */
package com.synotec.source.core.push

import app.notification.AmpMessageMapper
import app.notification.StoreRemoteMessageCoroutine
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.notifications.notifications
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import pinpoint.PinpointInteractor

/**
 * The app's FCM service: each received message is stored in the inbox, then handled; a new device
 * token goes to the SDK's push registration (kept for the signed-in AXS user).
 */
@AndroidEntryPoint
class PushNotificationService : FirebaseMessagingService() {

    @Inject lateinit var ampMessageMapper: AmpMessageMapper

    @Inject lateinit var pushRepository: PushRepository

    @Inject lateinit var pinpointInteractor: PinpointInteractor

    override fun onMessageReceived(message: RemoteMessage) {
        // The callback returns only after the coroutine has finished, so the message has been
        // stored by the time onMessageReceived returns.
        runBlocking { StoreRemoteMessageCoroutine(this@PushNotificationService, message)() }
    }

    override fun onNewToken(token: String) {
        // Each new token, including a refreshed one, triggers its own registration call, which
        // runs to completion before the callback returns.
        runBlocking { AXSSdk.notifications.registerForPushNotifications(token).execute() }
    }
}
