package com.belrelia.sdk.regions.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.regions.models.AXSLegalData

/** Loads the locales the AXS services support and keeps the last answer until a reload is asked. */
class RegionsManager(private val api: LocalesApi) {
    class SupportedLocales(
        val currentLocaleData: AXSLegalData,
        val countries: Map<String, CountryData>,
    )

    private var loaded: SupportedLocales? = null

    fun getSupportedLocales(reload: Boolean): AXSPendingResult<SupportedLocales> = AXSPendingResult {
        loaded?.takeUnless { reload }?.let { Result.success(it) }
            ?: api.getSupportedLocales().execute().toResult().onSuccess { loaded = it }
    }
}
