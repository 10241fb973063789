package app.listener

import com.synotec.core.features.navigation.NavigationRequest

/** Told of each navigation request a screen emits. */
fun interface ChangeObserver {
    /**
     * A fun interface, so a lambda can serve as the observer.
     */
    fun onChanged(value: NavigationRequest)
}
