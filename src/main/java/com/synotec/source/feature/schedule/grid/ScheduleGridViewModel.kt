/*
 * Turns a schedule's events into per-day tiles for the grid and list screens, and keeps them in
 * step with the user's favorites. load or selectDay starts a refresh, which reads the favorite ids
 * and the events and then publishes a whole new State. toggleMySchedule writes to favorites and
 * then refreshes the same way. scheduleId and mine are set by load, and every later refresh reads
 * them, so load must come first.
 */
package com.synotec.source.feature.schedule.grid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import favorites.FavoritesDao
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import providers.EventsProvider
import schedule.grid.model.ScheduleTile

/**
 * The schedule grid's events by day: a schedule item's events, or (my schedule) the events the user
 * added, which the user database's Favorites keeps by event id.
 */
class ScheduleGridViewModel(
    private val eventsProvider: EventsProvider,
    private val favorites: FavoritesDao,
    private val zone: ZoneId = ZoneId.systemDefault(),
) : ViewModel() {

    /** The days with events, the day shown and its tiles, and every day's tiles (my schedule's list). */
    data class State(
        val days: List<LocalDate> = emptyList(),
        val day: LocalDate? = null,
        val tiles: List<ScheduleTile> = emptyList(),
        val byDay: Map<LocalDate, List<ScheduleTile>> = emptyMap(),
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    /**
     * Null in my-schedule mode, and passed to getEvents as it is.
     */
    private var scheduleId: Long? = null
    private var mine = false

    /** Loads the events of the schedule [item]; with [mine], those of every schedule that are in my schedule. */
    fun load(item: Item, mine: Boolean) {
        scheduleId = if (mine) null else item.id
        this.mine = mine
        // Passing the current day keeps the shown day across reloads, such as a view being
        // recreated.
        viewModelScope.launch { refresh(_state.value.day) }
    }

    fun selectDay(day: LocalDate) {
        // Selecting a day fetches everything again rather than just slicing the existing byDay
        // map.
        viewModelScope.launch { refresh(day) }
    }

    /** Adds the tile's event to my schedule, or takes it off when it is there. */
    fun toggleMySchedule(tile: ScheduleTile) {
        viewModelScope.launch {
            // The tile's favorite flag decides the direction: a favorite tile is removed, any
            // other tile is added.
            withContext(Dispatchers.IO) { if (tile.favorite) favorites.remove(tile.event.id) else favorites.add(tile.event.id) }
            refresh(_state.value.day)
        }
    }

    private suspend fun refresh(day: LocalDate?) {
        val mySchedule = withContext(Dispatchers.IO) { favorites.ids().toSet() }
        // Outside my schedule every event is kept, and the favorite set only marks tiles. In my
        // schedule, only events whose id is a favorite remain.
        val events = eventsProvider.getEvents(scheduleId).filter { !mine || it.id in mySchedule }
        val days = splitDays(events, zone).mapValues { (_, events) -> events.map { ScheduleTile(it, it.id in mySchedule) } }
        // the day shown stays while it has events, else the first day
        val shown = day?.takeIf { it in days } ?: days.keys.firstOrNull()
        _state.value = State(days.keys.toList(), shown, days[shown].orEmpty(), days)
    }

    companion object {
        /** The events by the day they start on in [zone], days in order, each day's events by start. */
        fun splitDays(events: List<Event>, zone: ZoneId): Map<LocalDate, List<Event>> =
            events.sortedBy { it.startAtMillis }
                .groupBy { Instant.ofEpochMilli(it.startAtMillis).atZone(zone).toLocalDate() }
                .toSortedMap()
    }
}
