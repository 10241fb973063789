/*
 * Handles taps in the dropdown's list by reading the tapped DropdownItem back from the adapter.
 * The title is stored before the listener runs, so the listener can read the new selection.
 */
package dropdown

import android.view.View
import android.widget.AdapterView
import com.synotec.source.core.ui.weekendBar.dropdown.WeekendBarDropdown

/**
 * Selects the tapped entry: the dropdown stores and shows its title, reports its index and closes
 * the popup.
 */
class DropdownItemClickListener(private val dropdown: WeekendBarDropdown) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The adapter must hold DropdownItems, as DropdownAdapter does.
        val item = parent.getItemAtPosition(position) as DropdownItem
        dropdown.selectedTitle = item.title
        dropdown.text = item.title
        dropdown.onSelectedListener?.onSelected(position)
        dropdown.popupWindow?.dismiss()
    }
}
