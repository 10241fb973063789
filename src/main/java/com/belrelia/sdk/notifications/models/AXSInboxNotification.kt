package com.belrelia.sdk.notifications.models

import com.belrelia.sdk.shared.models.AXSTime

/** A notification in the user's inbox: when it was posted and whether it was read. */
data class AXSInboxNotification(
    val createdAt: AXSTime,
    val read: Boolean,
)
