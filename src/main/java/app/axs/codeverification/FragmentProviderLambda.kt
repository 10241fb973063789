/*
 * Acts as a zero-argument provider whose integer type, fixed at construction, picks what invoke
 * returns on every call, so one class backs several providers.
 */
package app.axs.codeverification

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment

class FragmentProviderLambda(
    private val fragment: AxsCodeVerificationFragment,
    private val type: Int
) : Function0<Any?> {

    // Supplies the activity's view model store, creation extras or factory,
    // the fragment's arguments, or the fragment itself.
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            3 -> {
                val f = fragment
                val arguments = f.arguments
                // Throws IllegalStateException naming the fragment when it has no arguments
                // bundle; otherwise returns that bundle.
                checkNotNull(arguments) {
                    "Fragment $f has null arguments"
                }
            }
            else -> fragment
        }
    }
}
