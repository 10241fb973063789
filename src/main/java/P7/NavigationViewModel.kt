/*
 * Handles the two intent actions the main screen sends. A launch intent shows the content, stores
 * its linked item id for a single later take and sets a pending intent. A later intent looks its
 * item up at once and only replaces the pending intent, leaving showContent as it was.
 */
package P7

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.navigation.DeepLinkResolver
import app.sync2.ItemsRepository
import com.synotec.core.features.navigation.AegInvalidLinkException
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.AppNavigator

/** [showContent]: the main content is shown; [pendingIntent]: a screen to open for a received link. */
data class NavigationUiState(
    val showContent: Boolean = false,
    val pendingIntent: Intent? = null,
)

/**
 * The main screen's navigation: the content shows once the start intent is handled, and a link that
 * came with an intent opens the screen of the app that takes it. A link the receiving activity takes
 * itself is opened by its navigation host (the graph's deep links); a link no activity of the app
 * takes opens nothing. A launch link naming a content item is kept until the splash, once the
 * content is in, takes it ([takeLinkedItemId]) and opens that item; one received while the app runs
 * opens at once ([linkedItemDirections]).
 */
class NavigationViewModel(application: Application, private val items: ItemsRepository) : AndroidViewModel(application) {

    private val mutableUiState = MutableStateFlow(NavigationUiState())
    val uiState: StateFlow<NavigationUiState> = mutableUiState

    /**
     * Replaced on every launch intent; takeLinkedItemId clears it, so a second take gives null.
     */
    private var linkedItemId: Int? = null

    /**
     * Buffered, so directions sent before the screen collects wait for it.
     */
    private val linkedItems = Channel<NavDirections>(Channel.BUFFERED)
    val linkedItemDirections: Flow<NavDirections> = linkedItems.receiveAsFlow()

    /** The directions to the item a link names; an id that names no item is logged as an invalid link. */
    suspend fun directionsToLinkedItem(id: Int): NavDirections? =
        items.getItem(id)?.let(AppNavigator::directionsTo) ?: null.also { Napier.e("Invalid link", AegInvalidLinkException(id, null, null)) }

    /** The item id of the launch link, once: null when the link named none or it was taken. */
    fun takeLinkedItemId(): Int? = linkedItemId.also { linkedItemId = null }

    fun onAction(action: NewMainActions) {
        when (action) {
            is NewMainActions.IntentReceived -> {
                // An intent without data, or a link that names no item, sets null.
                linkedItemId = action.intent.data?.let(DeepLinkResolver::itemId)
                mutableUiState.update { it.copy(showContent = true, pendingIntent = linkIntent(action.intent)) }
            }
            is NewMainActions.NewIntentReceived -> {
                // The lookup suspends, so it runs in viewModelScope; an id that names no item is
                // only logged and sends nothing.
                action.intent.data?.let(DeepLinkResolver::itemId)?.let { id ->
                    viewModelScope.launch { directionsToLinkedItem(id)?.let { linkedItems.send(it) } }
                }
                // A new intent whose link no other activity takes clears any earlier pending
                // intent.
                mutableUiState.update { it.copy(pendingIntent = linkIntent(action.intent)) }
            }
        }
    }

    private fun linkIntent(intent: Intent): Intent? {
        // An intent with no data carries no link.
        val uri = intent.data ?: return null
        // A resolved intent aimed at the same component as the received intent is dropped, because
        // that activity takes the link itself.
        return DeepLinkResolver.intentFor(getApplication(), uri, false)?.takeUnless { it.component == intent.component }
    }
}
