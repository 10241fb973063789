/*
 * Holds a toolbar action button's icon and tap handler, and for the badge variant a flow of
 * counts.
 */
package toolbarconfig

import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.Flow

/** The toolbar's action button: its icon and what a tap does. */
open class ActionButtonConfig(@DrawableRes val icon: Int, private val onTap: () -> Unit) {
    /**
     * Builds a new listener on each call, and every such listener runs the same onTap.
     */
    fun onClick(): View.OnClickListener = View.OnClickListener { onTap() }
}

/** An action button with a count badge. */
open class ActionButtonWithIndicatorConfig(
    icon: Int,
    val indicatorCount: Flow<Int>,
    onTap: () -> Unit,
) : ActionButtonConfig(icon, onTap)
