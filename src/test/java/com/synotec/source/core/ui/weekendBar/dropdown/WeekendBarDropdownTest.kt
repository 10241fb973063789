/*
 * Configures WeekendBarDropdown with a style, its items and a selector for the initial item, then
 * reads the shown title and lastSelectedIndex. Further tests cover a restored saved state and a
 * tap routed through DropdownItemClickListener, which updates the title, the index and the
 * selection listener.
 */
package com.synotec.source.core.ui.weekendBar.dropdown

import android.graphics.Color
import android.view.View
import android.widget.ListView
import dropdown.DropdownAdapter
import dropdown.DropdownItem
import dropdown.DropdownItemClickListener
import dropdown.DropdownSavedState
import dropdown.DropdownStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeekendBarDropdownTest {
    private val style = DropdownStyle(Color.BLACK, Color.WHITE, null, null, null)
    private val days = listOf(DropdownItem("Fri"), DropdownItem("Sat"))

    private fun dropdown() = WeekendBarDropdown(RuntimeEnvironment.getApplication(), null)

    @Test
    fun selectorPickIsShownAndIndexedElseFirstItem() {
        // The selector receives the item list and returns the item to show. Returning it[1] gives
        // title Sat and index 1, while returning null falls back to Fri at index 0.
        val picked = dropdown().apply { configure(style, days, { it[1] }, false) }
        assertEquals("Sat", picked.text.toString())
        assertEquals(1, picked.lastSelectedIndex)

        val fallback = dropdown().apply { configure(style, days, { null }, false) }
        assertEquals("Fri", fallback.text.toString())
        assertEquals(0, fallback.lastSelectedIndex)
    }

    @Test
    fun restoredTitleMissingFromItemsFallsBackToFirst() {
        val dropdown = dropdown()
        // A restored title that matches no item leaves the index null until configure runs.
        // configure then shows the first item.
        dropdown.onRestoreInstanceState(DropdownSavedState(View.BaseSavedState.EMPTY_STATE, "Sun"))
        assertNull(dropdown.lastSelectedIndex)
        dropdown.configure(style, days, { null }, false)
        assertEquals("Fri", dropdown.text.toString())
    }

    @Test
    fun tappedItemBecomesTheSelection() {
        val dropdown = dropdown().apply { configure(style, days, { null }, false) }
        var reported: Int? = null
        dropdown.setOnSelectedListener { reported = it }
        val list = ListView(dropdown.context).apply { adapter = DropdownAdapter(context, null, Color.WHITE, days) }
        // The listener gets the list, which holds an adapter over the same days, and position 1.
        // The clicked view is passed as null.
        DropdownItemClickListener(dropdown).onItemClick(list, null, 1, 1L)
        assertEquals("Sat", dropdown.text.toString())
        assertEquals(1, dropdown.lastSelectedIndex)
        assertEquals(1, reported)
    }
}
