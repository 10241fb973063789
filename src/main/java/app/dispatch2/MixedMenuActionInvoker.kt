/*
 * Routes a value from the mixed menu by a fixed kind. Kind 0 navigates to a menu id, kind 1 sends
 * the id to the menu view model, and any other kind sends text as an item link.
 */
package app.dispatch2

import com.synotec.source.feature.menu.mixed.MixedMenuFragment
import navigation.OpenMenuId

class MixedMenuActionInvoker(
    private val fragment: MixedMenuFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 need an Int and other kinds a String, and a mismatched value
                // throws ClassCastException.
                val id = value as Int
                fragment.getNavigator().navigate(OpenMenuId(id))
            }
            1 -> {
                val id = value as Int
                fragment.getMenuViewModel().handleAction(OpenNativeMenuAction(id))
            }
            else -> {
                val text = value as String
                fragment.getMenuViewModel().handleAction(OpenItemLinkAction(text))
            }
        }
    }
}
