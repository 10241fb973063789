package com.belrelia.sdk.events.navigation

import com.belrelia.sdk.shared.models.AXSEvent

/** What event details open with: the event, and the tags it was reached by, if any. */
data class EventArgs(val event: AXSEvent, val tags: String? = null)
