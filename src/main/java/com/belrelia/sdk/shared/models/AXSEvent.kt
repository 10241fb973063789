package com.belrelia.sdk.shared.models

/**
 * An event from discovery, addressed in routes by its id.
 */
data class AXSEvent(val id: String, val title: String, val date: AXSTime = AXSTime())
