/*
 * Lends the fragment's activity's ViewModel store, creation extras and factory, so view models
 * obtained through this owner are scoped to the activity and outlive the fragment. Each property
 * calls requireActivity() when read, so it throws if the fragment is not attached.
 */
package app.event

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.synotec.source.feature.event.EventFragment

internal class EventFragmentOwner(
    private val fragment: EventFragment,
) : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    override val viewModelStore get() = fragment.requireActivity().viewModelStore

    override val defaultViewModelCreationExtras get() = fragment.requireActivity().defaultViewModelCreationExtras

    override val defaultViewModelProviderFactory get() = fragment.requireActivity().defaultViewModelProviderFactory

    /**
     * Throws rather than returning null when the fragment has no arguments.
     */
    fun getArguments() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

    fun getFragment() = fragment
}
