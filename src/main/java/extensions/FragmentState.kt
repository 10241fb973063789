package extensions

import androidx.fragment.app.Fragment

/**
 * True once the fragment is being removed or its activity is finishing (or gone).
 */
fun Fragment.isDestroying(): Boolean = isRemoving || activity?.isFinishing ?: true
