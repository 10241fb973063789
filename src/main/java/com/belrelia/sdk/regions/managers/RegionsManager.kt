/*
 * Caches the regions service's locales answer in memory and derives per-region country maps from
 * it. getSupportedLocales returns a pending result that, once executed, serves the cached answer
 * unless a reload is asked and stores each fresh success. The flow executes it without reload on
 * the IO dispatcher.
 */
package com.belrelia.sdk.regions.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSRegionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Loads the locales the AXS services support and keeps the last answer until a reload is asked. */
class RegionsManager(private val api: LocalesApi) {
    class SupportedLocales(
        val currentLocaleData: AXSLegalData,
        val countries: Map<String, CountryData>,
    )

    /**
     * Only successes are stored, so a failed load leaves the previous answer in place.
     */
    private var loaded: SupportedLocales? = null

    fun getSupportedLocales(reload: Boolean): AXSPendingResult<SupportedLocales> = AXSPendingResult {
        // With reload = true the cache is skipped but still replaced when the new request
        // succeeds.
        loaded?.takeUnless { reload }?.let { Result.success(it) }
            ?: api.getSupportedLocales().execute().toResult().onSuccess { loaded = it }
    }

    /** The supported countries of [region] (by country code); none when the locales can't be loaded. */
    fun getSupportedLocalesFlow(region: AXSRegionData): Flow<Map<String, CountryData>> = flow {
        val countries = getSupportedLocales(false).execute().getOrNull()?.countries.orEmpty()
        // Codes are matched through fromCountryCode, so the US region also gets every unlisted
        // code: for US, keys "US" and "FR" both stay; for JP, only "JP".
        emit(countries.filterKeys { AXSRegionData.fromCountryCode(it) == region })
    }.flowOn(Dispatchers.IO)
}
