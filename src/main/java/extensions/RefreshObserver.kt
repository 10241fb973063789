/*
 * Bound to the view lifecycle's scope, so it stops with the view; call it only while a view
 * exists.
 */
package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.session2.SessionEventHub

/** Runs onRefresh on every refresh notification while the fragment's view exists. */
fun Fragment.observeRefresh(notifier: SessionEventHub, onRefresh: () -> Unit) {
    notifier.launchAction(viewLifecycleOwner.lifecycleScope) { onRefresh() }
}
