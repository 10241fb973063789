/*
 * Maps each way of opening an outside URL to the string key that selects it.
 */
package com.synotec.core.features.navigation.types

enum class ExternalUrlOpenType(
    val customKey: String
) {
    WEB_VIEW("urlBehaviorDeepEmbedded"),
    CHROME_TAB("urlBehaviorEmbedded"),
    BROWSER("urlBehaviorNative");

    companion object {
        /**
         * Matches the exact, case-sensitive key; a null or unknown key gives null, not a default.
         */
        fun from(
            customKey: String?
        ): ExternalUrlOpenType? =
            entries.firstOrNull { it.customKey == customKey }

    }
}
