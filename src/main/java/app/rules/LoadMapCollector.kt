/*
 * Works as a flow body for a single index: it loads that index's items and emits everything the
 * exclusion filter yields.
 */
package app.rules

import interactor.ExcludedItemsInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sync2.ItemsRepository

class LoadMapCollector(
    private val mapper: ExcludedItemsInteractor,
    private val loader: ItemsRepository,
    private val index: Int
) : suspend (FlowCollector<Any?>, Unit) -> Unit {

    /**
     * The Unit parameter is never read. It only makes the class match its function type.
     */
    override suspend operator fun invoke(collector: FlowCollector<Any?>, uu: Unit) {
        val items = loader.getItems(index)
        collector.emitAll(
            mapper.filterExcluded(items)
        )
    }
}
