/*
 * Checks two pure rules of the schedule grid. ScheduleGridView.place turns tiles into rows and
 * horizontal spans, and ScheduleGridViewModel.splitDays groups events by the local day they start
 * on. Event times are given as offsets in milliseconds from a fixed start, and placing is relative
 * to that same start, so every span is a whole number of minutes times MINUTE_WIDTH.
 */
package com.synotec.source.feature.schedule

import com.synotec.presents.data.model.Event
import com.synotec.source.feature.schedule.grid.ScheduleGridViewModel
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView.TitleIndex
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.grid.model.ScheduleTile

@RunWith(RobolectricTestRunner::class)
class ScheduleGridRulesTest {
    private val hour = 3_600_000L
    private val start = 1_755_280_800_000L // 2025-08-15T18:00:00Z

    /**
     * Each event gets "e" plus its id as its first field, and the id, null and 3 as the other
     * fixed values. The end is left null when no offset is given.
     */
    private fun event(id: Long, venue: String?, from: Long, to: Long?) = Event("e$id", start + from, id, null, 3, to?.let { start + it }, venue)

    @Test
    fun tilesArePlacedInTheirStagesRowFromTheirStartToTheirEnd() {
        val tiles = listOf(
            ScheduleTile(event(1, "Main Stage", 0, hour)),
            ScheduleTile(event(2, "Dock Tent", hour / 2, 2 * hour)),
            ScheduleTile(event(3, "Dock Tent", 3 * hour, null)), // no end: half an hour
            ScheduleTile(event(4, "Beach", 0, hour)), // a stage not listed
        )
        // The row is the venue's index in the TitleIndex. The "Beach" tile's venue is not listed,
        // so it is not placed, and only three results remain.
        val placed = ScheduleGridView.place(tiles, TitleIndex(listOf("Main Stage", "Dock Tent")), start)
        val w = ScheduleGridView.MINUTE_WIDTH
        // Event 2 runs from 30 to 120 minutes. Event 3 has no end, so it spans 180 to 210 minutes,
        // thirty minutes long.
        assertEquals(
            listOf(Triple(0, 0, 60 * w), Triple(1, 30 * w, 120 * w), Triple(1, 180 * w, 210 * w)),
            placed.map { Triple(it.row, it.left, it.right) },
        )
    }

    @Test
    fun eventsAreSplitByTheDayTheyStartOnInTheZone() {
        val events = listOf(event(3, "A", 5 * hour, 6 * hour), event(1, "A", 0, hour), event(2, "A", 20 * hour, 21 * hour))
        // The input is given out of order as 3, 1, 2. The keys come back in date order, and each
        // day lists its events by start.
        val utc = ScheduleGridViewModel.splitDays(events, ZoneId.of("UTC"))
        assertEquals(listOf(LocalDate.of(2025, 8, 15), LocalDate.of(2025, 8, 16)), utc.keys.toList())
        // Event 2 starts 20 hours after the start, which falls on the next UTC day, so it is not
        // in the first day's list.
        assertEquals(listOf(1L, 3L), utc.getValue(LocalDate.of(2025, 8, 15)).map { it.id })
        // 23:00 UTC is already the next day in Amsterdam
        val amsterdam = ScheduleGridViewModel.splitDays(events, ZoneId.of("Europe/Amsterdam"))
        assertEquals(listOf(1L), amsterdam.getValue(LocalDate.of(2025, 8, 15)).map { it.id })
        // In this zone, event 3 moves to the second day and comes before event 2 by start time.
        assertEquals(listOf(3L, 2L), amsterdam.getValue(LocalDate.of(2025, 8, 16)).map { it.id })
    }
}
