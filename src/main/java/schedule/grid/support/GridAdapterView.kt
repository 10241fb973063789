/*
 * Base AdapterView for the schedule grid that stores a BaseAdapter and has no selection: no view
 * is ever reported as selected, and selecting does nothing.
 */
package schedule.grid.support

import android.content.Context
import android.view.View
import android.widget.AdapterView

abstract class GridAdapterView(context: Context, attrs: android.util.AttributeSet) : AdapterView<android.widget.Adapter>(context, attrs) {
    private var adapter: android.widget.BaseAdapter? = null

    override fun getSelectedView(): View? = null

    /**
     * The cast makes the call pick the open overload below. An Adapter that is not a BaseAdapter
     * throws ClassCastException.
     */
    override fun setAdapter(adapter: android.widget.Adapter?) {
        setAdapter(adapter as android.widget.BaseAdapter?)
    }

    override fun setSelection(position: Int) { /* no-op */ }

    /**
     * Throws NullPointerException if read before an adapter is set, or after null is set.
     */
    override fun getAdapter(): android.widget.BaseAdapter = adapter!!

    open fun setAdapter(adapter: android.widget.BaseAdapter?) {
        this.adapter = adapter
    }
}
