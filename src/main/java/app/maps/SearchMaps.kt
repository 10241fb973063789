/*
 * Analytics event for a maps search. It adds the searched query to the base parameters.
 */
package app.maps

import app.maps.analytics.MapsAnalyticsEvent

data class SearchMaps(
    val searchQuery: String,
): MapsAnalyticsEvent(eventName = "Maps_Search") {

    override fun getAnalyticsParams(): Map<String, Any> {
        return super.getAnalyticsParams() + mapOf(
            "Maps_Search_UsersSearched" to searchQuery,
        )
    }
}
