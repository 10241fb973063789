/*
 * Fills ArrayAdapter's one-line rows with the item's title, the text colour and the tint; the row
 * layout is a single TextView, so the cast holds. All three are set on every call because a
 * recycled row keeps the last values it showed.
 */
package dropdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import styling.setTint

/**
 * Lists the dropdown's titles in the dropdown's text colour, each row tinted with tint.
 */
class DropdownAdapter(
    context: Context,
    private val tint: Int?,
    private val textColor: Int,
    dropdownItems: List<DropdownItem>,
) : ArrayAdapter<DropdownItem>(context, android.R.layout.simple_list_item_1, dropdownItems) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.title
        view.setTextColor(textColor)
        view.setTint(tint)
        return view
    }
}
