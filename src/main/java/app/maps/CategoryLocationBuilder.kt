/*
 * Builds map-ready category and location models from the items repository. buildCategory looks up
 * one category item, hands it to buildLocations, then reads its pin and icon URLs from the item
 * config, using an empty string when a key is missing. buildLocations walks the category's
 * children one at a time. For each child it fetches a keywords page, skips the child if it has no
 * usable coordinates, and splits the keywords into public and private tags. Every step suspends,
 * so callers must be in a coroutine.
 */
package app.maps

import app.config.IsFeaturedSetting
import app.itemconfig.configValue
import app.locations.LocationCategory
import app.map.config.HideTagsKey
import app.map.config.LatitudeKey
import app.map.config.LongitudeKey
import app.map.config.MapPinPathKey
import app.map.config.NormalIconUrlKey
import app.map.config.PressedIconUrlKey
import app.mapping.CategoryItemMapper
import app.mapping.LocationItemMapper
import app.prefs.PreferenceStore
import app.sync2.ItemsRepository
import app.sync2.PageFetcher
import app.util.toBooleanOr
import com.synotec.presents.data.model.Item

class CategoryLocationBuilder(
    val locationHandler: CategoryItemMapper,
    val tagsHandler: LocationItemMapper,
    val itemsProvider: ItemsRepository,
    val keywordProvider: PageFetcher,
    val categoryFilter: PreferenceStore,
    val locationCategoryDefault: LocationCategory,
) {
    suspend fun buildCategory(categoryID: Int, enableAnalytics: Boolean): LocationCategoryItem? {
        // An unknown id returns null rather than an empty category, so callers must handle a
        // missing category.
        val category = itemsProvider.getItem(categoryID) ?: return null
        val locations = buildLocations(category, enableAnalytics)
        // enableCategory is always null here. Icon sizes are fixed, 80 for the normal pin and 120
        // for the pressed pin.
        return LocationCategoryItem(
            id = category.getId(),
            name = category.getTitle(),
            iconUrl = category.configValue(MapPinPathKey, null) ?: "",
            enableCategory = null,
            locations = locations,
            normalIcon = MapLocationItemIcon(
                url = category.configValue(NormalIconUrlKey, null) ?: "",
                size = 80,
            ),
            pressedIcon = MapLocationItemIcon(
                url = category.configValue(PressedIconUrlKey, null) ?: "",
                size = 120,
            ),
        )
    }

    suspend fun buildLocations(
        category: Item,
        enableAnalytics: Boolean,
    ): List<MapLocationItem> {
        // Each child of the category becomes at most one MapLocationItem, and the output keeps the
        // child order.
        val items = itemsProvider.getChildren(category.getId())
        return items.mapNotNull { locationItem ->
            val keywords = keywordProvider.loadPage(locationItem.getId())

            val lat = locationItem.configValue(LatitudeKey, null)?.toDoubleOrNull()
            val lng = locationItem.configValue(LongitudeKey, null)?.toDoubleOrNull()
            // Missing or non-numeric coordinates drop the child. For example, a latitude of "abc"
            // gives null and the child is left out of the result.
            if (lat == null || lng == null) return@mapNotNull null

            val hideAllTags = locationItem.configValue(HideTagsKey, null).toBooleanOr(false)
            val hideCategoryTags = category.configValue(HideTagsKey, null).toBooleanOr(false)

            // If either hide flag is set, the predicate is false for every keyword, so all of them
            // go to privateTags. For example, three keywords under a category with hidden tags
            // give an empty publicTags list and three privateTags.
            val tagsSplit = keywords.partition { !hideAllTags && !hideCategoryTags && !it.isPrivate() }
            val publicTags = tagsSplit.first
            val privateTags = tagsSplit.second
            // The featured setting shows on the map only when enableAnalytics is also true.
            val isFeatured = IsFeaturedSetting.instance.evaluate(locationItem, null)
            MapLocationItem(
                id = locationItem.getId(),
                name = locationItem.getTitle(),
                lat = lat,
                lng = lng,
                publicTags = publicTags.map { it.getKeyword() },
                privateTags = privateTags.map { it.getKeyword() },
                categoryId = category.getId(),
                categoryName = category.getTitle(),
                categoryIconUrl = category.configValue(MapPinPathKey, null) ?: "",
                content = locationItem.getContent(),
                isFeatured = enableAnalytics && isFeatured
            )
        }
    }
}
