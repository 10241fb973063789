/*
 * Holds the start state as a StateFlow. Every app event runs the update-info use case, records
 * whether an immediate update is required and marks the state ready.
 */
package d8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import updateinfo.GetAppUpdateInfoUseCase

/** [updateRequired]: the store holds an update that must be installed now; [isReady]: the start checks are done. */
data class AppState(
    val updateRequired: Boolean = false,
    val isReady: Boolean = false,
)

/**
 * The app's start state. Each app event checks the store for an update again, since one may have
 * been published while the app was in the background.
 */
class AppViewModel(private val getAppUpdateInfo: GetAppUpdateInfoUseCase) : ViewModel() {

    /**
     * Starts not ready and not blocked until the first check finishes.
     */
    private val mutableState = MutableStateFlow(AppState())
    val state: StateFlow<AppState> = mutableState

    fun onAppEvent(event: AppEvent) {
        viewModelScope.launch {
            // A null result counts as no update, but it still sets isReady.
            val info = getAppUpdateInfo()
            // Only an update that the store allows as immediate blocks the app.
            val updateRequired = info != null &&
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            // isReady stays true once set, while updateRequired follows the latest check to
            // finish.
            mutableState.update { it.copy(updateRequired = updateRequired, isReady = true) }
        }
    }
}
