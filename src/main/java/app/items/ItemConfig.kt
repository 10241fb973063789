package app.items

import com.synotec.presents.data.model.Item

/** A menu item as its screen shows it: its children's configs, sections and titles. */
data class ItemConfig(
    val item: Item,
    val children: List<ItemConfig> = emptyList(),
    val sections: List<ItemConfig> = emptyList(),
    val eligibleForEvent: Boolean = false,
    val sectionTitle: String? = null,
    val subtitle: String? = null,
)
