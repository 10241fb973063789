/*
 * A ConstraintLayout whose binding and collapsing both end with the bar hidden. bind reads none of
 * its arguments and dismissPopup does nothing, so collapse has the same effect as setting
 * isVisible to false.
 */
package com.synotec.source.core.ui.weekendBar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import mainmenu.ItemClickHandler
import mainmenu.MainViewModel

/**
 * The bar of a menu's weekends above its content. Nothing in the tree tells where a menu's weekends
 * come from, so a bound bar stays hidden and has no popup open.
 */
class WeekendBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    fun bind(
        mainViewModel: MainViewModel,
        fragment: Fragment,
        item: Item,
        navigationType: () -> NavigationType,
        selected: Any?,
        clickHandler: ItemClickHandler,
        onOpen: (Item) -> Unit,
    ) {
        // Whatever item or selection is passed, the bar ends hidden, so a second bind with new
        // data still leaves it hidden.
        isVisible = false
    }

    fun dismissPopup() {}

    /** Folds the bar away (a hidden screen's bar); it has no weekends to show, see above. */
    fun collapse() {
        dismissPopup()
        isVisible = false
    }
}
