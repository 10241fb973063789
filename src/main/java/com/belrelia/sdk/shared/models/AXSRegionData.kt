package com.belrelia.sdk.shared.models

/** A region the AXS services are run for. */
enum class AXSRegionData {
    US,
    JP;

    companion object {
        /** Country codes of no listed region belong to the US, the default region. */
        fun fromCountryCode(code: String): AXSRegionData = entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: US
    }
}
