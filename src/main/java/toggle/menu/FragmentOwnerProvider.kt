/*
 * Returns, for the index fixed at construction, one of the hosting activity's view-model store,
 * default creation extras or default provider factory, or the fragment's arguments, or else the
 * fragment itself.
 */
package toggle.menu

import com.synotec.source.feature.menu.toggle.ToggleMenuFragment

class FragmentOwnerProvider(
    val fragment: ToggleMenuFragment,
    val index: Int
) : () -> Any {
    /**
     * Indexes 3 to 5 give the same values as 0 to 2, and any index outside 0 to 6, negatives
     * included, yields the fragment.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            // A fragment created without arguments makes this throw instead of returning null.
            6 -> fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
