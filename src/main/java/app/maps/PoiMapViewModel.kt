/*
 * load reads the map item's categories and their places' locations from the repository, restores
 * the saved pin and category choice (seeding the map's defaults on first visit), and publishes a
 * PoiUiState. onAction then changes the choice or the search. Every state change passes through
 * withPins, which recomputes the pins shown and the camera bounds. Preference keys are scoped by
 * key() to the loaded mapItem, so load must run before anything is saved.
 */
package app.maps

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.config.DefaultSelectedCategoriesKey
import app.map.config.InteractiveMapsMyPinIconKey
import app.map.config.InteractiveMapsMyPinNormalKey
import app.map.config.InteractiveMapsMyPinPressedKey
import app.map.config.MapInitialZoomLevelKey
import app.map.config.MaxZoomKey
import app.map.config.MinZoomKey
import app.sync2.ItemsRepository
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapsui.MapsOptions
import poi.ClearAction
import poi.PoiAction
import poi.ResetAction
import poi.SearchLocation
import poi.SelectCategory

/**
 * The interactive map: the map item's children are its categories, their children's locations
 * its pins. A chosen category and a search narrow the pins; the camera frames the pins shown.
 * The chosen category and the user's own pin are saved per map in [saved].
 */
class PoiMapViewModel(private val itemsRepository: ItemsRepository, private val saved: SharedPreferences) : ViewModel() {

    /**
     * The single source of screen state; pins and cameraBounds are always derived from the other
     * fields through withPins.
     */
    private val _state = MutableStateFlow(PoiUiState())
    val state: StateFlow<PoiUiState> = _state

    /**
     * Set before the coroutine starts, so key() already uses the new map's id while loading.
     */
    private var mapItem: Item? = null

    /** Loads the map item's categories and locations (once per map item). */
    fun load(item: Item) {
        // mapId is set only when the loaded state is published, so this returns early only after
        // one load for this map has finished.
        if (_state.value.mapId == item.id) return
        mapItem = item
        viewModelScope.launch {
            // Categories are the map item's children, and their children are places whose
            // locations become pins. Map, then Food, then a stall with two locations gives Food
            // two pins. An empty category image gives a null iconUrl, but the icons keep the empty
            // url.
            val categories = itemsRepository.getChildren(item.id).map { category ->
                val locations = itemsRepository.getChildren(category.id).flatMap { place -> place.toMapLocations(category) }
                LocationCategoryItem(
                    id = category.id.toInt(),
                    title = category.title,
                    iconUrl = category.imageUrl.ifEmpty { null },
                    defaultIconRes = null,
                    locations = locations,
                    normalIcon = MapLocationItemIcon(category.imageUrl, NORMAL_ICON_SIZE),
                    pressedIcon = MapLocationItemIcon(category.imageUrl, PRESSED_ICON_SIZE),
                )
            }
            val myPin = savedPin()?.let { toPinUiItem(it, item) }
            // Must run before the saved choice is read, so a first visit starts from the map's
            // default categories.
            ensureDefaultCategories()
            // Only ids of existing categories survive. When two are saved, buildUiState's
            // singleOrNull gives no selection, so all categories are shown.
            val chosen = filterBySavedSearch(categories).map { it.id }
            _state.value = buildUiState(MapsOptions(item.id, initialZoom(item)), categories, chosen, myPin)
        }
    }

    /** The state of a loaded map; one chosen category is shown chosen (the screen chooses one at a time). */
    suspend fun buildUiState(
        options: MapsOptions,
        categories: List<LocationCategoryItem>,
        selected: List<Int>,
        myPin: PinUiItem?,
    ): PoiUiState {
        // Pins and camera bounds start empty here and are filled by withPins.
        return PoiUiState(
            mapId = options.mapId,
            categories = categories,
            selectedCategoryId = selected.singleOrNull(),
            zoom = options.zoom,
            myPin = myPin,
        ).withPins()
    }

    /** The categories of the saved choice (a saved id that is no longer a category is dropped). */
    suspend fun filterBySavedSearch(categories: List<LocationCategoryItem>): List<LocationCategoryItem> {
        // "3, x,5" reads as [3, 5]; the empty string that Reset saves reads as an empty list.
        val ids = loadSelectedIds()
        return categories.filter { it.id in ids }
    }

    /** The category ids saved for the map shown. */
    suspend fun loadSelectedIds(): List<Int> =
        saved.getString(key("categories"), null)?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()

    /** Before anything is saved for a map, its "DefaultSelectedCategories" (ids, comma separated) are saved. */
    suspend fun ensureDefaultCategories(): List<Int> {
        // An empty saved list, as Reset leaves it, still counts as saved, so the defaults are not
        // applied again.
        if (saved.contains(key("categories"))) return loadSelectedIds()
        // Before any load, mapItem is null and the defaults are empty.
        val defaults = mapItem?.getExtraProperty(DefaultSelectedCategoriesKey.INSTANCE, null)
            ?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
        saveSelectedIds(defaults)
        return defaults
    }

    /**
     * [3, 5] is stored as "3,5"; apply writes in the background but updates the in-memory
     * preferences at once.
     */
    private fun saveSelectedIds(ids: List<Int>) = saved.edit().putString(key("categories"), ids.joinToString(",")).apply()

    /** Ids of the pins that a search finds among the categories shown, only featured ones when asked. */
    suspend fun findMatchingPinIds(query: String, featuredOnly: Boolean): List<Int> {
        // Searches the current state, so the chosen category and the query rules of pinsFor apply.
        val state = _state.value
        return pinsFor(state.categories, state.selectedCategoryId, query)
            .filter { !featuredOnly || it.isFeatured }
            .map { it.id }
    }

    /** Saves the user's own pin on the map shown and shows it. */
    fun saveLocation(location: PinLocation) {
        // Before any load there is no map to save under, and nothing happens.
        val item = mapItem ?: return
        viewModelScope.launch {
            // Stored as "lat,lng,name", with the name last so that it may contain commas.
            saved.edit().putString(key("pin"), "${location.lat},${location.lng},${location.name}").apply()
            val pin = toPinUiItem(location, item)
            _state.update { it.copy(myPin = pin) }
        }
    }

    private fun savedPin(): PinLocation? {
        // The limit of 3 keeps commas in the name: "52.1,4.3,Tent, left" gives the name "Tent,
        // left".
        val parts = saved.getString(key("pin"), null)?.split(',', limit = 3) ?: return null
        return PinLocation(parts[2], parts[0].toDouble(), parts[1].toDouble())
    }

    /** The user's pin with the map's "my pin" icons ("InteractiveMapsMyPinIcon", normal and pressed). */
    suspend fun toPinUiItem(location: PinLocation, item: Item): PinUiItem {
        // Fallbacks: normal takes its own key, else the icon, else ""; pressed takes its own key,
        // else normal. With only the icon "a.png" set, both use "a.png", at 80 and 120 px.
        val icon = item.getExtraProperty(InteractiveMapsMyPinIconKey.INSTANCE, null)
        val normal = item.getExtraProperty(InteractiveMapsMyPinNormalKey.INSTANCE, null) ?: icon.orEmpty()
        val pressed = item.getExtraProperty(InteractiveMapsMyPinPressedKey.INSTANCE, null) ?: normal
        return PinUiItem(location, icon, MapLocationItemIcon(normal, NORMAL_ICON_SIZE), MapLocationItemIcon(pressed, PRESSED_ICON_SIZE))
    }

    /**
     * For map 7, "categories" becomes "map_7_categories"; with no map loaded, the id part reads
     * "null".
     */
    private fun key(name: String) = "map_${mapItem?.id}_$name"

    fun onAction(action: PoiAction) {
        // update can rerun this block when writes collide, so a save may repeat, writing the same
        // value.
        _state.update { state ->
            when (action) {
                // Clearing the query shows every pin of the chosen category again.
                ClearAction -> state.copy(searchQuery = "")
                // Saving an empty list, rather than removing the key, keeps the defaults from
                // being reseeded.
                ResetAction -> state.copy(selectedCategoryId = null).also { saveSelectedIds(emptyList()) }
                is SelectCategory -> state.copy(
                    selectedCategoryId = action.categoryId.takeIf { it != state.selectedCategoryId },
                ).also { chosen -> saveSelectedIds(listOfNotNull(chosen.selectedCategoryId)) }
                is SearchLocation -> state.copy(searchQuery = action.query)
            }.withPins()
        }
    }

    /**
     * Runs on every change, so pins and camera never lag the choice or the search.
     */
    private fun PoiUiState.withPins(): PoiUiState {
        val shown = pinsFor(categories, selectedCategoryId, searchQuery)
        return copy(pins = shown, cameraBounds = boundsOf(shown))
    }

    companion object {
        /**
         * Pin icon sizes in pixels, normal and pressed.
         */
        const val NORMAL_ICON_SIZE = 80
        const val PRESSED_ICON_SIZE = 120
        const val DEFAULT_ZOOM = 15f

        /**
         * The chosen category's locations (all categories' when none is chosen), then the search:
         * categories whose title starts with the query give all their locations; when none does,
         * the locations whose name or a tag contains it (case ignored). A blank query keeps all.
         */
        fun pinsFor(categories: List<LocationCategoryItem>, selectedId: Int?, query: String): List<MapLocationItem> {
            // An id that matches no category leaves no categories, so no pins are shown.
            val chosen = if (selectedId == null) categories else categories.filter { it.id == selectedId }
            if (query.isBlank()) return chosen.flatMap { it.locations }
            // With Food (Pizza, Bar) and Bars (Beer tent), "ba" matches the title Bars and gives
            // Beer tent; "pi" matches no title and gives Pizza by its name.
            val byTitle = chosen.filter { it.title.startsWith(query, ignoreCase = true) }
            if (byTitle.isNotEmpty()) return byTitle.flatMap { it.locations }
            return chosen.flatMap { it.locations }.filter { location ->
                location.name.contains(query, ignoreCase = true) ||
                    (location.publicTags + location.privateTags).any { it.contains(query, ignoreCase = true) }
            }
        }

        /** The camera's frame: the bounds of the pins, null (keep the camera) when there are none. */
        fun boundsOf(pins: List<MapLocationItem>): LatLngBounds? {
            // LatLngBounds builders throw when no point is included, so the empty case returns
            // first.
            if (pins.isEmpty()) return null
            return LatLngBounds.builder().apply { pins.forEach { include(LatLng(it.lat, it.lng)) } }.build()
        }

        /** "MapInitialZoomLevel" (default 15) held within "MinZoom".."MaxZoom" when those are set. */
        fun initialZoom(item: Item): Float {
            // A non-number zoom falls back to 15. With zoom 18, maximum 16 and minimum 17, the
            // result is 16 raised to 17.
            val zoom = item.getExtraProperty(MapInitialZoomLevelKey.INSTANCE, null)?.toFloatOrNull() ?: DEFAULT_ZOOM
            val min = item.getExtraProperty(MinZoomKey.INSTANCE, null)?.toFloatOrNull()
            val max = item.getExtraProperty(MaxZoomKey.INSTANCE, null)?.toFloatOrNull()
            // the minimum wins over a maximum below it
            return zoom.coerceAtMost(max ?: zoom).coerceAtLeast(min ?: Float.NEGATIVE_INFINITY)
        }

        /**
         * The receiver is a place: every location it holds gets the place's keywords as public
         * tags, no private tags, isFeatured false, and the category's id, title and image.
         */
        private fun Item.toMapLocations(category: Item) = locations.map { location ->
            MapLocationItem(
                id = location.id.toInt(),
                name = location.title,
                lat = location.latitude,
                lng = location.longitude,
                publicTags = keywords,
                privateTags = emptyList(),
                categoryId = category.id.toInt(),
                categoryName = category.title,
                categoryIconUrl = category.imageUrl,
                content = location.description,
                isFeatured = false,
            )
        }
    }
}

/** The interactive map's state: its categories, the choice and search, the pins shown and the camera. */
data class PoiUiState(
    val mapId: Long? = null,
    val categories: List<LocationCategoryItem> = emptyList(),
    val selectedCategoryId: Int? = null,
    val searchQuery: String = "",
    val pins: List<MapLocationItem> = emptyList(),
    val cameraBounds: LatLngBounds? = null,
    val zoom: Float = PoiMapViewModel.DEFAULT_ZOOM,
    val myPin: PinUiItem? = null,
)

/** The user's own pin as the map shows it. */
data class PinUiItem(
    val location: PinLocation,
    val iconUrl: String?,
    val normalIcon: MapLocationItemIcon,
    val pressedIcon: MapLocationItemIcon,
)
