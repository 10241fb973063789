package app.grouping

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item

/**
 * The menu's children and the items its events link to, by id, in that order; an item met twice
 * is kept once.
 */
fun Item.groupChildren(children: List<Item>, items: ItemsRepository, eventItems: List<Item?>): Map<Long, Item> =
    (children + eventItems.filterNotNull()).associateBy { it.id }
