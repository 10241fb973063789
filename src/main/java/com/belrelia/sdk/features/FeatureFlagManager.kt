package com.belrelia.sdk.features

import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSRegionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.reflect.KClass

/**
 * Manages the retrieval and initialization of feature flags from the RegionsManager.
 *
 * This class is responsible for fetching supported locale data, processing it to determine
 * which features are enabled, and providing access to feature flags and their data.
 *
 * @property regionsManager Manager for retrieving regional configuration data.
 * @property appInfoManager Manager for retrieving application-specific information.
 * @property fixedFeaturesProvider Provider for fixed/hardcoded feature flags.
 */
class FeatureFlagManager(
    private val regionsManager: RegionsManager,
    private val appInfoManager: AppInfoManager,
    private val fixedFeaturesProvider: FixedFeaturesProvider,
) {
    /**
     * Replaced as a whole on each init and empty until then, so every flag reads as disabled
     * before init finishes. Order matters: getFeatureData returns the first instance of a type,
     * and fixed features are placed first, so they win over fetched ones of the same type.
     */
    private var supportedFeatures: List<FeatureFlag<*>> = emptyList()

    /**
     * Represents the immutable state of the [FeatureFlagManager].
     * @property Loading Indicates that feature flags are currently being loaded.
     * @property Loaded Indicates that feature flags have been successfully loaded.
     * @property Failed Indicates that feature flags failed to load, and a default set of features is used.
     */
    enum class State {
        /** Feature flags are currently being loaded. */
        Loading,
        /** Feature flags have been successfully loaded. */
        Loaded,
        /** Feature flags failed to load; default flags are used. */
        Failed,
    }

    /**
     * Starts in Loading, so observers see Loading before init has run at all.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)

    /**
     * A [StateFlow] that emits the current [State] of the feature flag management process.
     */
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Retrieves the data associated with a specific [FeatureFlag] type.
     *
     * @param cls The [KClass] of the [FeatureFlag] to retrieve.
     * @return The data associated with the feature flag, or null if not found or not enabled.
     */
    @Suppress("UNCHECKED_CAST")
    fun <Data : Any?, T : FeatureFlag<Data>> getFeatureData(cls: KClass<T>): Data? =
        supportedFeatures.firstOrNull { cls.isInstance(it) }?.data as? Data

    /**
     * Initializes the feature flag manager by fetching supported locales and
     * converting them into a list of enabled [FeatureFlag]s.
     *
     * If fetching from [RegionsManager] fails, a default set of features is used.
     */
    suspend fun init() {
        // Reset so a repeated init shows as in progress again. supportedFeatures keeps its
        // previous contents until the fetch resolves.
        _state.value = State.Loading

        /**
         * Initializes a [FeatureFlag] with values fetched from the [RegionsManager].
         */
        regionsManager.getSupportedLocales(false).execute()
            .onSuccess { data: RegionsManager.SupportedLocales ->
                supportedFeatures = fixedFeaturesProvider.enabledFeatures + listOfNotNull(
                    initBranding(data),
                    initTrueUpgrade(data),
                    initRestrictedBranding(data),
                    initAppleRegistration(data),
                    initHideSell(data),
                    initDayOfEventPopup(data),
                    initWebLogin(data),
                    initRootDetection(data),
                    initTransferToText(data),
                )

                // Set only after supportedFeatures is assigned, so an observer reacting to Loaded
                // already reads the new flags.
                _state.value = State.Loaded
            }
            .onFailure {
                // On failure the only fetched-style flag is HideSellButton for the region from
                // initWithDefaultValues. Every other remote flag is off.
                supportedFeatures = fixedFeaturesProvider.enabledFeatures + initWithDefaultValues()

                _state.value = State.Failed
            }
    }

    /**
     * Initializes the [FeatureFlag.AppleRegistration] feature.
     */
    private fun initAppleRegistration(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<String>? =
        Feature.string(
            locales = data,
            data = AXSLegalData::appleEventRegistrationMessage,
            flag = { FeatureFlag.AppleRegistration(it) },
        )

    /**
     * Initializes the [FeatureFlag.BrandBarcode] feature for mobile-enabled regions.
     */
    private fun initBranding(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Set<AXSRegionData>>? =
        Feature.regional(
            locales = data,
            selection = CountryData::isMobile,
            flag = { FeatureFlag.BrandBarcode(it) },
        )

    /**
     * Initializes the [FeatureFlag.HideSellButton] feature for regions where selling is hidden.
     */
    private fun initHideSell(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Set<AXSRegionData>>? =
        Feature.regional(
            locales = data,
            selection = CountryData::shouldHideSell,
            flag = { FeatureFlag.HideSellButton(it) },
        )

    /**
     * Initializes the [FeatureFlag.RestrictedETicketContexts] feature.
     */
    private fun initRestrictedBranding(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Set<String>>? =
        Feature.set(
            locales = data,
            data = AXSLegalData::restrictedETicketContext,
            flag = { FeatureFlag.RestrictedETicketContexts(it) },
        )

    /**
     * Initializes the [FeatureFlag.TrueUpgrade] feature for regions with True Upgrades enabled.
     */
    private fun initTrueUpgrade(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Set<AXSRegionData>>? =
        Feature.regional(
            locales = data,
            selection = CountryData::trueUpgradesEnabled,
            flag = { FeatureFlag.TrueUpgrade(it) },
        )

    /**
     * Initializes the [FeatureFlag.RootDetection] feature.
     * Requires root detection to be enabled in the region.
     */
    private fun initRootDetection(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Unit>? =
        Feature.conditional(
            data,
            AXSLegalData::rootDetectionEnabled,
            flag = { FeatureFlag.RootDetection },
        )

    /**
     * Initializes the [FeatureFlag.TransferToText] feature.
     * Requires Transfer-To-Text to be enabled in the region AND the app to be the AXS app.
     */
    private fun initTransferToText(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Unit>? =
        Feature.conditional(
            data,
            AXSLegalData::transferToTextEnabled,
            { appInfoManager.isAxsApp() },
            flag = { FeatureFlag.TransferToText },
        )

    /**
     * Initializes the [FeatureFlag.DayOfEventPopup] feature.
     */
    private fun initDayOfEventPopup(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Unit>? =
        Feature.conditional(
            data,
            AXSLegalData::dayOfEventPopupEnabled,
            flag = { FeatureFlag.DayOfEventPopup },
        )

    /**
     * Initializes the [FeatureFlag.WebLogin] feature.
     * Requires WebLogin to be enabled in the region AND the app to be the AXS app.
     */
    private fun initWebLogin(
        data: RegionsManager.SupportedLocales,
    ): FeatureFlag<Unit>? =
        Feature.conditional(
            data,
            AXSLegalData::webLoginEnabled,
            { appInfoManager.isAxsApp() },
            flag = { FeatureFlag.WebLogin },
        )

    /**
     * Provides the default feature used in case of failure.
     */
    private fun initWithDefaultValues(): FeatureFlag.HideSellButton {
        // Default region used for HideSellButton when locale data can't be fetched.
        val key = AXSRegionData.JP

        val set = setOf(key)

        return FeatureFlag.HideSellButton(set)
    }

    /**
     * Checks if a specific [FeatureFlag] is enabled.
     *
     * @param cls The [KClass] of the [FeatureFlag] to check.
     * @return True if the feature is enabled, false otherwise.
     */
    fun <Data : Any?, T : FeatureFlag<Data>> isFeatureEnabled(
        cls: KClass<T>,
    ): Boolean =
        supportedFeatures.any(cls::isInstance)

    /**
     * Each helper returns null to mean "disabled". init passes results through listOfNotNull, so a
     * null never reaches supportedFeatures.
     */
    object Feature {
        private fun <I, T : Any?> data(
            locales: RegionsManager.SupportedLocales,
            data: AXSLegalData.() -> I?,
            flag: (I) -> FeatureFlag<T>?,
        ): FeatureFlag<T>? {
            // Reads only the current locale's legal data. regional, by contrast, looks across all
            // countries.
            val data = data(locales.currentLocaleData)
            val result = data?.let(flag)

            return result
        }

        fun <T : Any?> conditional(
            locales: RegionsManager.SupportedLocales,
            vararg conditions: AXSLegalData.() -> Boolean,
            flag: () -> FeatureFlag<T>?,
        ): FeatureFlag<T>? {
            // The factory is invoked before and regardless of the conditions. Its result is
            // returned only when every condition holds.
            val value = flag()

            // all() stops at the first false condition, so later lambdas such as the isAxsApp
            // check are skipped once an earlier one fails. With no conditions it is true and the
            // flag is always returned.
            val allConditionsMet = conditions.all { condition ->
                val data = locales.currentLocaleData
                val result = condition(data)

                result
            }

            return value.takeIf { allConditionsMet }
        }

        // Always returns the flag, even when no country matches. An empty set still makes
        // isFeatureEnabled return true, so callers must check membership in the data.
        fun <T : Any?> regional(
            locales: RegionsManager.SupportedLocales,
            selection: CountryData.() -> Boolean,
            flag: (Set<AXSRegionData>) -> FeatureFlag<T>?,
        ): FeatureFlag<T>? {
            // Example: with countries {US: isMobile = true, JP: isMobile = false}, only the "US"
            // key survives. The flag then carries the set with the result of
            // fromCountryCode("US").
            val filtered = locales.countries
                .filterValues { data -> selection(data) }

            val keys = filtered.keys

            // toSet merges codes that map to the same AXSRegionData, so the result never holds
            // duplicates.
            val set = keys
                .map(AXSRegionData.Companion::fromCountryCode)
                .toSet()

            return flag(set)
        }

        // An empty set is treated like null, so the flag is enabled only when the locale supplies
        // at least one entry.
        fun <T : Any?> set(
            locales: RegionsManager.SupportedLocales,
            data: AXSLegalData.() -> Set<T>?,
            flag: (Set<T>) -> FeatureFlag<Set<T>>?,
        ): FeatureFlag<Set<T>>? =
            this.data(
                locales,
                { data()?.takeIf(Set<*>::isNotEmpty) },
                flag,
            )

        // A null, empty or whitespace-only string such as " " leaves the flag disabled. Only a
        // non-blank message enables it.
        fun string(
            locales: RegionsManager.SupportedLocales,
            data: AXSLegalData.() -> String?,
            flag: (String) -> FeatureFlag<String>?,
        ): FeatureFlag<String>? =
            this.data(
                locales,
                { data()?.takeIf(String::isNotBlank) },
                flag,
            )

        // The two filters above as FeatureFlagAction calls them.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> nonEmptySet(data: (AXSLegalData) -> Any?, legal: AXSLegalData): Set<T>? =
            (data(legal) as Set<T>?)?.takeIf(Set<*>::isNotEmpty)

        @JvmStatic
        fun nonBlankString(data: (AXSLegalData) -> Any?, legal: AXSLegalData): String? =
            (data(legal) as String?)?.takeIf(String::isNotBlank)
    }

    companion object {
        // The app conditions of the web login and transfer-to-text flags, as FeatureFlagCallback calls them.
        @JvmStatic
        fun isWebLoginAllowed(manager: FeatureFlagManager, data: AXSLegalData): Boolean = manager.appInfoManager.isAxsApp()

        @JvmStatic
        fun isTransferToTextAllowed(manager: FeatureFlagManager, data: AXSLegalData): Boolean = manager.appInfoManager.isAxsApp()
    }
}
