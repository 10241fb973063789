/*
 * Supplies one of four values for a CartFragment, chosen by kind. Kinds 0 to 2 return the host
 * activity's ViewModelStore, default creation extras or default factory. Any other kind returns
 * the fragment's arguments bundle. Each call reads the value afresh rather than caching it.
 */
package app.cart.ui

import androidx.fragment.app.Fragment
import com.synotec.source.merch.ui.cart.CartFragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: CartFragment, private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so kinds 0 to 2 only work after attach.
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                val fragment: Fragment = fragment
                val bundle = fragment.arguments
                // Null arguments raise IllegalStateException with the fragment's toString in the
                // message, instead of returning null.
                if (bundle == null) {
                    throw IllegalStateException(
                        "Fragment " + fragment +
                                " has null arguments"
                    )
                }
                bundle
            }
        }
    }
}
