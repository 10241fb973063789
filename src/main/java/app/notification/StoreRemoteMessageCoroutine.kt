/*
 * Suspending task that maps a Pinpoint RemoteMessage, saves it through the service's push
 * repository and then passes it to the pinpoint interactor. Any exception is logged and swallowed,
 * so a failed save skips that last step.
 */
package app.notification

import com.synotec.source.core.push.PushNotificationService
import com.google.firebase.messaging.RemoteMessage

internal class StoreRemoteMessageCoroutine(
    private val service: PushNotificationService,
    private val remoteMessage: RemoteMessage
) {

    suspend operator fun invoke() {
        try {
            val message = service.ampMessageMapper.mapPinpointMessage(remoteMessage)
            service.pushRepository.saveMessage(message)
            service.pinpointInteractor.handleMessage(message)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex, "Storing pinpoint remote message")
        }
    }
}
