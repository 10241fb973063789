/*
 * Map web view update carrying the list of location categories to filter by.
 */
package app.maps

import app.maps.LocationCategory

data class ApplyFilters(
    val categories: List<LocationCategory>,
) : WebViewUpdate()
