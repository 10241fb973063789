/*
 * Starts one async fetch per schedule row in the caller's scope, awaits them all, and returns the
 * ids of non-null results in input order.
 */
package app.sync2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class EventIdCollector(private val repository: EventRepository) {
    suspend fun collect(scope: CoroutineScope): List<Long> {
        val eventIds = repository.queries.getSchedules().executeAsList()
        return eventIds
            .map { scope.async(block = FetchScheduleLambda(repository, it, null)) }
            .awaitAll()
            .mapNotNull { it?.id }
    }
}
