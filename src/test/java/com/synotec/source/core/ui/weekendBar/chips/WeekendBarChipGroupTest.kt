/*
 * Checks that WeekendBarChipGroup in single-selection mode tells its listener the position of the
 * checked chip.
 */
package com.synotec.source.core.ui.weekendBar.chips

import android.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeekendBarChipGroupTest {

    @Test
    fun checkedChipIsReportedByItsPosition() {
        // Material chips need a MaterialComponents theme on their context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val group = WeekendBarChipGroup(context, null).apply { isSingleSelection = true }
        // Ids 100 and 200 differ from positions 0 and 1, so the expected value of 1 shows a
        // position was reported, not an id.
        val chips = listOf(100, 200).map { chipId -> Chip(context).apply { id = chipId; isCheckable = true }.also(group::addView) }
        var reported: Int? = null
        group.setOnSelectedListener { reported = it }
        chips[1].isChecked = true
        assertEquals(1, reported)
    }
}
