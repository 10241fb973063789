/*
 * Creates and binds the plain TextView rows that head a list's letter sections.
 */
package menuadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lineupadapter.LineupRow

/** The rows of a list's section dividers (view type [viewType]): the section's letter. */
class DividerDelegate(val viewType: Int) {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(TextView(parent.context).apply {
            // Padding of 8 dp vertically and 16 dp horizontally, in pixels: density 2 gives 16 and
            // 32.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
        })

    /**
     * The cast expects a Holder made by onCreateViewHolder here; any other holder throws
     * ClassCastException.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, row: LineupRow.Section) {
        (holder as Holder).text.text = row.letter
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
