/*
 * A text header that a subscription screen binds to its item and navigation context. Binding sets
 * the title and the click listener.
 */
package subscription

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import routing.NavigationContext

/** A subscription screen's header: the item's title; a tap leaves the screen as it was shown. */
class SubscriptionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(
        viewModel: SubscriptionViewModel,
        fragment: Fragment,
        item: Item,
        navigationContext: NavigationContext,
        config: Any?,
        interceptor: ItemActionInterceptor,
        onNavigate: (NavigationType) -> Unit,
    ) {
        // The title comes from the interceptor's item, not from the item argument.
        text = interceptor.item.title
        // Each bind replaces the previous listener; a tap reports the type the screen was shown
        // with, and the caller decides where to go.
        setOnClickListener { onNavigate(navigationContext.navigationType) }
    }
}
