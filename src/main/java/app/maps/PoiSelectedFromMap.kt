/*
 * Analytics event for choosing a POI from the map list. It adds the POI name and a fixed type.
 */
package app.maps

import app.maps.analytics.MapsAnalyticsEvent

data class PoiSelectedFromMap(
    val poiName: String,
) : MapsAnalyticsEvent(eventName = "Maps_POI_Selected") {

    override fun getAnalyticsParams(): Map<String, Any> {
        // Entries with the same key replace the base class values.
        return super.getAnalyticsParams() + mapOf(
            "Maps_POI_Name" to poiName,
            "Maps_POI_Type" to "listPOI",
        )
    }
}
