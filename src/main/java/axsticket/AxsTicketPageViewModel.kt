/*
 * Turns ticket landing actions into navigation events. It rechecks AXS sign-in on each action and
 * sends the result through a buffered channel that the screen collects.
 */
package axsticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Item
import com.synotec.source.axs.AxsManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The ticket landing page: a signed-in AXS user proceeds to the landing's item; the flow is left when
 * no AXS user is signed in (any more) as the screen comes back, or when proceed is tapped signed out.
 */
class AxsTicketPageViewModel(private val axsManager: AxsManager) : ViewModel() {

    /**
     * Stays null until loadItem is called; a proceed tap before that leads back.
     */
    private var item: Item? = null

    /**
     * Buffered, so send rarely suspends. receiveAsFlow hands each event to one collector, and
     * events sent while none is collecting wait in the buffer.
     */
    private val eventChannel = Channel<AxsTicketEvent>(Channel.BUFFERED)
    val events: Flow<AxsTicketEvent> = eventChannel.receiveAsFlow()

    fun loadItem(item: Item) {
        this.item = item
    }

    fun onAction(action: AxsTicketAction) {
        viewModelScope.launch {
            val signedIn = axsManager.isAxsAuthorized()
            when (action) {
                // A resume while signed in sends nothing.
                AxsTicketAction.Resume -> if (!signedIn) eventChannel.send(AxsTicketEvent.Finish)
                // Without an item there is nothing to proceed to.
                AxsTicketAction.ProceedClicked -> eventChannel.send(
                    when {
                        !signedIn -> AxsTicketEvent.Finish
                        item == null -> AxsTicketEvent.Back
                        else -> AxsTicketEvent.ShowItem
                    },
                )
            }
        }
    }
}
