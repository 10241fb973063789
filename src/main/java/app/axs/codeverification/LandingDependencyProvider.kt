/*
 * Returns a value chosen by mode: the activity's ViewModelStore, creation extras or factory for
 * modes 0 to 2, the fragment's arguments for mode 3, or the fragment itself for any other mode.
 * Values are read on each call, so modes 0 to 2 throw if the fragment has no activity.
 */
package app.axs.codeverification

import com.synotec.source.axs.ticket.AxsTicketLandingFragment

class LandingDependencyProvider(
    private val mode: Int,
    private val fragment: AxsTicketLandingFragment,
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            // Null arguments throw IllegalStateException instead of being returned.
            3 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
