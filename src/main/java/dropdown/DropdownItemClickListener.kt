package dropdown

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

/**
 * Shows the tapped entry's title on the dropdown and closes its open popup (a click on the
 * dropdown toggles the popup).
 */
class DropdownItemClickListener(private val dropdown: TextView) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as DropdownItem
        dropdown.text = item.title
        dropdown.performClick()
    }
}
