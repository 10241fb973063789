/*
 * Completes a Pulse wristband registration. Collecting eventFlow first stores the registered flag
 * and then syncs the registration state, all on the IO dispatcher. It emits once after both
 * succeed. showNotification posts a notification on the default channel.
 */
package com.synotec.source.feature.wristband.pulse.congrats

import android.app.Notification
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import app.notification.DefaultNotificationChannel
import app.notification.NotificationHelper
import app.pulse.sync.PulseRegistrationSync
import com.synotec.presents.data.model.Item
import datastore.PulseRegistrationDataStore
import dispatch.DispatcherProvider
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The congratulations screen of a Pulse wristband registration: the wristband is registered, its
 * registration state is sent on, and a notification tells the user.
 */
class PulseCongratsViewModel(
    val dispatchers: DispatcherProvider,
    private val dataStore: PulseRegistrationDataStore,
    private val registrationSync: PulseRegistrationSync,
    private val notificationHelper: NotificationHelper,
) : ViewModel() {

    /** Marks the wristband registered and syncs the topics the registration switches; emits once done. */
    val eventFlow = flow {
        dataStore.setPulseRegistered(true)
        registrationSync.syncRegistrationState()
        emit(Unit)
    }.flowOn(dispatchers.io)

    fun showNotification(item: Item, message: String) {
        val notification: Notification = NotificationCompat.Builder(notificationHelper.context, DefaultNotificationChannel.INSTANCE.channelId)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(item.title)
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        // The notification id is item.id narrowed to Int, which keeps the low 32 bits of the Long.
        notificationHelper.postNotification(item.id.toInt(), notification)
    }
}
