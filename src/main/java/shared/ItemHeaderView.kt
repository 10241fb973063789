/*
 * A text view that a content screen binds once it has its item and header data; binding only sets
 * the text.
 */
package shared

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.synotec.presents.data.model.Item
import links.ScreenLinksKey

/** A content screen's header: the item's title. */
class ItemHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(
        viewModel: DataViewModel,
        fragment: Fragment,
        item: Item,
        links: ScreenLinksKey,
        config: Any?,
        header: ItemHeaderData,
        onNavigate: (Item) -> Unit,
    ) {
        // The text comes from the header data, not from the item passed alongside it.
        text = header.title
    }
}
