package splash

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import permissions.StartupPermissions

/**
 * Routes the app on from the splash: to the root screen, and over it the start permissions request
 * while a startup permission is not granted. The request comes last because navigating away from a
 * dialog destination closes it.
 */
class SplashViewModel(private val context: Context) : ViewModel() {

    private val eventChannel = Channel<SplashEvent>(Channel.BUFFERED)
    val events: Flow<SplashEvent> = eventChannel.receiveAsFlow()

    fun onAction(action: SplashAction) {
        when (action) {
            SplashAction.ViewCreated -> {
                eventChannel.trySend(SplashEvent(SplashFragmentDirections.actionSplashFragmentToTileMenuFragment()))
                val toAsk = StartupPermissions.request.filter {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }
                if (toAsk.isNotEmpty()) {
                    eventChannel.trySend(SplashEvent(SplashFragmentDirections.actionGlobalAppStartPermissionsRequestFragment()))
                }
            }
        }
    }
}
