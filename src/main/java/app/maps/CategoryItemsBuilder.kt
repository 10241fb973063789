/*
 * Builds the map's category list: a near-me entry and a place entry from the service templates,
 * then categories built from ids, reordered so ids listed in owner come first.
 */
package app.maps

import app.map.config.NearMeIconKey
import com.synotec.presents.data.model.Item

class CategoryItemsBuilder(
    private val service: CategoryLocationBuilder,
    private val item: Item,
    private val name: String,
    private val title: String,
    private val iconUrl: String,
    private val ids: ArrayList<Int>,
    private val nearby: Boolean,
) {
    suspend operator fun invoke(
        locations: List<MapLocationItem>,
        /** Ids das categorias na ordem em que devem aparecer primeiro. */
        owner: List<Int>
    ): List<LocationCategoryItem> {

        val templates = service.categoryTemplates
        val nearMe = templates.nearMe
        // as duas primeiras categorias vêm dos templates; as demais, de [ids]
        val f: List<LocationCategoryItem> = listOf(
            nearMe.toLocationCategoryItem(
                item.getExtraProperty(NearMeIconKey.INSTANCE, null),
                emptyList(),
                "",
                ""
            ),
            templates.place.toLocationCategoryItem(
                name,
                locations,
                title,
                iconUrl
            ),
        )

        // Ids the service cannot build are dropped, and the rest sort by id, so their order in ids
        // is not kept.
        val d: List<LocationCategoryItem> = ids.mapNotNull { service.buildCategory(it, nearby) }
            .sortedBy { it.id }

        val list: List<LocationCategoryItem> = f + d

        val map: Map<Int, LocationCategoryItem> = list.associateBy { it.id }

        val list1: List<LocationCategoryItem> = owner.mapNotNull { map[it] }

        // Example: for list ids [1, 2, 3] and owner [3, 9], the result is [3, 1, 2]; 9 matches
        // nothing, the rest keep list order.
        val orderedById: List<LocationCategoryItem> = list1 + list.filter { it.id !in owner }

        return orderedById
    }
}
