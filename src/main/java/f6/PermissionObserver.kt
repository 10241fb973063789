/*
 * Holds the granted subset of permissions in a StateFlow that changes only when
 * lifecycleObserver's owner resumes. Until then the set is empty, so collectors see nothing
 * granted. It never updates unless the observer is added to a lifecycle. Each resume rechecks
 * every permission and replaces the set, and an equal set emits nothing new.
 */
package f6

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps which of [permissions] are granted. They can change in the system settings while the app
 * is in the background, so the observer reads them again each time its owner resumes.
 */
class PermissionObserver(private val context: Context, private val permissions: List<String>) {

    private val grantedState = MutableStateFlow<Set<String>>(emptySet())
    val granted: StateFlow<Set<String>> = grantedState

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            grantedState.value = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }.toSet()
        }
    }
}
