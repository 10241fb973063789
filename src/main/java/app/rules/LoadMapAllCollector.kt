/*
 * Works as a flow body: it loads the items for every listed index, joins them in index order and
 * emits everything the exclusion filter yields. Duplicate indices load the same items twice.
 */
package app.rules

import interactor.ExcludedItemsInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sync2.ItemsRepository

class LoadMapAllCollector(
    private val mapper: ExcludedItemsInteractor,
    private val indices: ArrayList<Int>,
    private val loader: ItemsRepository
) : suspend (FlowCollector<Any?>, Unit) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, uu: Unit) {
        val items = indices.flatMapTo(ArrayList()) {
            loader.getItems(it)
        }
        collector.emitAll(
            mapper.filterExcluded(items)
        )
    }
}
