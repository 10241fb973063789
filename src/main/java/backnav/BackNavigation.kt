/*
 * Handles back presses by popping a fragment's child back stack when that stack has entries.
 */
package backnav

import androidx.fragment.app.Fragment

/** Back presses of screens that host child screens. */
object BackNavigation {
    /** Pops the fragment's child back stack; false when it had nothing to pop. */
    fun popChildBackStack(fragment: Fragment): Boolean {
        val children = fragment.childFragmentManager
        if (children.backStackEntryCount == 0) return false
        // popBackStack is asynchronous, so the pop runs on the manager's next pass.
        children.popBackStack()
        return true
    }
}
