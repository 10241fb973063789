/*
 * Answers the opt-in question from the push repository on every call, with nothing cached, so the
 * answer follows whichever token the repository holds at that moment.
 */
package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.notifications.api.PushNotificationsRepository

/** The user is opted in to the app's notifications once the device's push token is registered for them. */
class PersonalizationNotificationManager(private val pushRepository: PushNotificationsRepository) : NotificationOptInStateProvider {
    override fun isOptedIn() = pushRepository.registeredToken != null
}
