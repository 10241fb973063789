package menubase

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The screens' base fragment. Each subclass passes its own kind number (0, 1, 2, ...); what the
 * number selects is not known here, so it is only kept. contentLayoutId is the screen's layout, as for
 * Fragment(int).
 */
abstract class BaseFragment(val kind: Int = 0, @LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    /** Whether the screen consumed a back press; by default it does not. */
    open fun onBackPressed(): Boolean = false
}
