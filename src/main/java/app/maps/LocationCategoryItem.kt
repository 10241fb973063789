/*
 * Holds one map category: its id, label, icons and the locations it groups.
 */
package app.maps

data class LocationCategoryItem(
    val id: Int,
    val title: String,
    val iconUrl: String?,
    val defaultIconRes: Int?,
    val locations: List<MapLocationItem>,
    val normalIcon: MapLocationItemIcon,
    val pressedIcon: MapLocationItemIcon,
)
