/*
 * Maps country codes to regions by enum name, ignoring case, with US as the fallback: "jp" gives
 * JP, while "FR" gives US. current applies the same rule to the device locale's country.
 */
package com.belrelia.sdk.shared.models

import java.util.Locale

/** A region the AXS services are run for; [regionId] is how the services name it (a Flash user's region). */
enum class AXSRegionData(val usesMetricSystem: Boolean, val regionId: Int) {
    US(false, 1),
    JP(true, 2);

    companion object {
        /** Country codes of no listed region belong to the US, the default region. */
        fun fromCountryCode(code: String): AXSRegionData = entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: US

        /** The region of the device's country. */
        val current: AXSRegionData get() = fromCountryCode(Locale.getDefault().country)
    }
}
