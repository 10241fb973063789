/*
 * Turns the splash's view-created action into navigation events on a buffered channel that the
 * screen collects. A permissions request is sent whenever a startup permission is missing. The
 * content sync then runs once per view model, and it is followed by the root tile menu and then
 * any linked item.
 */
package splash

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import P7.NavigationViewModel
import app.sync2.ContentItemsRepository
import app.sync2.SyncSession
import app.sync2.SyncWithFallbackLambda
import config.AppConfig
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import permissions.StartupPermissions

/**
 * Routes the app on from the splash. While a startup permission is not granted the start
 * permissions request opens over the splash. The content is synced meanwhile; once the store holds
 * it (synced now, or kept from an earlier sync when this one fails) the app goes on to the root
 * screen with the root menu item, and then to the item that the launch link names, if any (an id
 * that names no item is logged as an invalid link).
 */
class SplashViewModel(
    private val context: Context,
    private val syncSession: SyncSession,
    private val itemsRepository: ContentItemsRepository,
) : ViewModel() {

    /** The activity's navigation, which holds the launch link; set by the app's view-model factory. */
    var navigation: NavigationViewModel? = null

    /**
     * Keeps a recreated view, which sends ViewCreated again, from starting a second sync.
     */
    private var syncStarted = false

    /**
     * Buffered, so events sent while nothing is collecting wait for the next collector;
     * receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<SplashEvent>(Channel.BUFFERED)
    val events: Flow<SplashEvent> = eventChannel.receiveAsFlow()

    fun onAction(action: SplashAction) {
        when (action) {
            SplashAction.ViewCreated -> {
                // Checked on every ViewCreated, so the request is sent again each time the view
                // comes back while a permission is still denied.
                val toAsk = StartupPermissions.request.filter {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }
                if (toAsk.isNotEmpty()) {
                    eventChannel.trySend(SplashEvent(SplashFragmentDirections.actionGlobalAppStartPermissionsRequestFragment()))
                }
                if (syncStarted) return
                syncStarted = true
                viewModelScope.launch {
                    try {
                        // Syncs the configured content domain with no-op callbacks. An Exception
                        // is logged and the flow goes on, so content stored by an earlier sync can
                        // still open the root.
                        SyncWithFallbackLambda(syncSession, AppConfig.contentDomainId, {}, { _, _ -> })()
                    } catch (e: Exception) {
                        Napier.w("Content sync failed", e)
                    }
                    // If the store holds no first item, nothing is sent and the app stays on the
                    // splash.
                    itemsRepository.getFirstItem()?.let {
                        eventChannel.trySend(SplashEvent(SplashFragmentDirections.actionGlobalTileMenuFragment(it)))
                        // Sent after the root event, so the linked item opens on top of the root
                        // menu; when the id or its directions come back null, nothing more is
                        // sent.
                        navigation?.let { nav ->
                            nav.takeLinkedItemId()?.let { id -> nav.directionsToLinkedItem(id)?.let { eventChannel.trySend(SplashEvent(it)) } }
                        }
                    }
                }
            }
        }
    }
}
