package com.belrelia.sdk.notifications.api.legacy

/** How many of the user's inbox messages are still unread. */
class NotificationsCountResponse(val unread: Int)
