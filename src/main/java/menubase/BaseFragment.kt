package menubase

import androidx.fragment.app.Fragment

/**
 * The screens' base fragment. Each subclass passes its own kind number (0, 1, 2, ...); what the
 * number selects is not known here, so it is only kept.
 */
abstract class BaseFragment(val kind: Int = 0) : Fragment() {
    /** Whether the screen consumed a back press; by default it does not. */
    open fun onBackPressed(): Boolean = false
}
