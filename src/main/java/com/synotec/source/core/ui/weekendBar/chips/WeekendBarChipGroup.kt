/*
 * Turns chip check changes into a child position delivered to a single callback.
 */
package com.synotec.source.core.ui.weekendBar.chips

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup

class WeekendBarChipGroup(
    context: Context, attrs: AttributeSet?
) : ChipGroup(context, attrs) {

    fun setOnSelectedListener(onSelected: (index: Int?) -> Unit) {
        setOnCheckedStateChangeListener { _: ChipGroup, selectedIds: MutableList<Int> ->
            val index = selectedIds.firstOrNull()?.let { indexOfChild(findViewById(it)) }
            onSelected(index)
        }
    }
}
