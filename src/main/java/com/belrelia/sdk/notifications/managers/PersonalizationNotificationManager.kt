package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.notifications.api.PushNotificationsRepository

/**
 * The opt-in to personalised notifications, which the service sends to the registered push token.
 * Nothing in the tree reads or changes the opt-in yet, so it has no members of its own.
 */
class PersonalizationNotificationManager(pushRepository: PushNotificationsRepository) : NotificationOptInStateProvider
