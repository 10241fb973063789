/*
 * Holds optional search, filter, anchor, day, stage and tab values for a navigation target; it can
 * also be built from a link's query string.
 */
package com.synotec.core.features.navigation.types

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationParams(
    val search: String? = null,
    val filters: List<String>? = null,
    val anchor: Int? = null,
    val day: String? = null,
    val stage: String? = null,
    val tab: Int? = null
) : Parcelable {

    /**
     * Each value is trimmed, and filters are split on commas with blanks dropped, so filters=a, ,b
     * gives [a, b] and filters= gives an empty list; anchor=x gives null, as does any absent key.
     */
    constructor(uri: Uri) : this(
        uri.getQueryParameter(PARAM_SEARCH)?.trim(),
        uri.getQueryParameter(PARAM_FILTERS)?.split(",")?.map { it.trim() }
            ?.filter { it.isNotBlank() },
        uri.getQueryParameter(PARAM_ANCHOR)?.trim()?.toIntOrNull(),
        uri.getQueryParameter(PARAM_DAY)?.trim(),
        uri.getQueryParameter(PARAM_STAGE)?.trim(),
        uri.getQueryParameter(PARAM_TAB)?.trim()?.toIntOrNull()
    )

    companion object {
        private const val PARAM_SEARCH = "search"
        private const val PARAM_FILTERS = "filters"
        private const val PARAM_ANCHOR = "anchor"
        private const val PARAM_DAY = "day"
        private const val PARAM_STAGE = "stage"
        private const val PARAM_TAB = "tab"
    }
}
