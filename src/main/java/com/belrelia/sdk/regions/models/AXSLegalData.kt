package com.belrelia.sdk.regions.models

/** What the regions service says for one locale: its messages and which features it allows. */
data class AXSLegalData(
    val appleEventRegistrationMessage: String? = null,
    val restrictedETicketContext: Set<String>? = null,
    val rootDetectionEnabled: Boolean = false,
    val transferToTextEnabled: Boolean = false,
    val dayOfEventPopupEnabled: Boolean = false,
    val webLoginEnabled: Boolean = false,
)
