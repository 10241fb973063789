/*
 * Turns each incoming location into a list of nearby map items. Every item in every group is
 * measured against that location, and the items inside the radius are sent downstream as one flat
 * list, in group order. If nothing is in range, an empty list is still emitted.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import app.maps.LocationCategoryItem
import app.maps.MapLocationItem

class NearbyItemFilter(
    private val downstream: FlowCollector<List<MapLocationItem>>,
    private val groups: List<LocationCategoryItem>,
    private val radius: Double,
) : FlowCollector<Location> {

    override suspend fun emit(value: Location) {
        downstream.emit(
            groups.map { grp ->

                val itemsNearby = grp.locations.filter { item ->
                    val distance = FloatArray(1)

                    // Calculate the distance between you and the POI
                    Location.distanceBetween(
                        value.latitude, value.longitude, item.lat, item.lng, distance
                    )

                    // Distances from distanceBetween are in meters, so radius must be in meters
                    // too. The check is strict: an item exactly at the radius is left out.
                    val isNearby = distance[0] < radius
                    timber.log.Timber.d(
                        "Use location to "
                                + item.name
                                + ": "
                                + distance[0]
                                + " is in range: "
                                + isNearby
                    )
                    isNearby
                }
                itemsNearby
            }.flatten()
        )
    }
}
