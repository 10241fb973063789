package app.sync2

import app.adapters.DispatchingFunction
import app.feature.FeatureLambda
import keys.KeySelector

class ScheduleMapper(private val repository: EventRepository, private val scheduleId: Long?, private val mapper: EventMapper) {
    suspend fun map(): List<Object> {
        // Events come from the repository for this schedule id, which may be null.
        val items = repository.loadEvents(scheduleId, FeatureLambda(24))
        // Order is given by a comparator built on the mapper
        return items.sortedWith(DispatchingFunction(4, KeySelector(28, mapper)))
    }
}
