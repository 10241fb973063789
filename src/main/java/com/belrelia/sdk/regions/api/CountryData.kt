package com.belrelia.sdk.regions.api

/** What the regions service says for one country. */
data class CountryData(
    val isMobile: Boolean = false,
    val shouldHideSell: Boolean = false,
    val trueUpgradesEnabled: Boolean = false,
)
