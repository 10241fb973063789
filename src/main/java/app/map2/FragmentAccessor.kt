/*
 * Exposes a MapFragment as a no-argument function whose kind selects the activity's view-model
 * store, creation extras or factory, the fragment's arguments (throwing when null), or otherwise
 * the fragment itself.
 */
package app.map2

import androidx.fragment.app.Fragment
import com.synotec.maps.image.MapFragment

class FragmentAccessor(
    val fragment: MapFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                val f: Fragment = fragment
                f.arguments ?: throw IllegalStateException("Fragment $f has null arguments")
            }
            else -> fragment
        }
    }
}
