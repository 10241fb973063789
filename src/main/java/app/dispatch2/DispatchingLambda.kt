/*
 * Each invoke dispatches on kind and clears a load job on the owner, cast to the view model type
 * that kind expects.
 */
package app.dispatch2

import app.favorites.TileMenuViewModel
import toggle.menu.ToggleMenuViewModel

/**
 * The view models' refresh actions, one class for several (kind). Kind 6, the tile menu: the
 * finished load of its content is let go, so the next load runs again.
 */
class DispatchingLambda(val kind: Int, val owner: Any) : () -> Unit {
    override fun invoke() {
        // An owner of the wrong type throws ClassCastException; an unknown kind fails only when
        // invoked, not when the lambda is built.
        when (kind) {
            6 -> (owner as TileMenuViewModel).contentDelegate.loadJob = null
            10 -> (owner as ToggleMenuViewModel).loadJob = null
            else -> throw IllegalArgumentException("No refresh action of kind $kind")
        }
    }
}
