/*
 * Lends the fragment's activity's ViewModel store, creation extras and factory, so view models
 * resolved through it are shared at activity scope. Each property calls requireActivity() on every
 * read and throws if the fragment is detached.
 */
package app.sdkversions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.synotec.diagnostics.sdk.ui.SdkVersionsFragment

internal class SdkVersionsFragmentOwner(
    private val fragment: SdkVersionsFragment,
) : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    override val viewModelStore get() = fragment.requireActivity().viewModelStore

    override val defaultViewModelCreationExtras get() = fragment.requireActivity().defaultViewModelCreationExtras

    override val defaultViewModelProviderFactory get() = fragment.requireActivity().defaultViewModelProviderFactory
}
