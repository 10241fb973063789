package com.belrelia.sdk.notifications.models

import com.belrelia.sdk.shared.models.AXSTime

/** A notification in the user's inbox (by its id): when it was posted, whether it was read, and its title. */
data class AXSInboxNotification(
    val id: String,
    val createdAt: AXSTime,
    val read: Boolean,
    val title: String = "",
)
