/*
 * Each instance reads two display names from the given Context's resources when it is built. It
 * uses them to create a primary and a secondary app.maps.LocationCategory with fixed negative ids.
 */
package app.drawer

import android.content.Context

class LocationCategory(context: Context) {
    val primaryItem: app.maps.LocationCategory
    val secondaryItem: app.maps.LocationCategory

    init {
        val displayName: String = context.getString(2132084154)
        primaryItem = app.maps.LocationCategory(-100, 2131231349, displayName)
        val secondaryItemName: String = context.getString(2132084160)
        secondaryItem =
            app.maps.LocationCategory(-200, 2131231346, secondaryItemName)
    }
}
