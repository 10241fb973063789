/*
 * Loads one resale listing of an order and handles editing, saving and retracting it. The init
 * block resolves the order from the orders cache, loads the order's listings only if the one asked
 * for is not cached yet, and then moves the state from Loading to Loaded. Events are ignored until
 * the state is Loaded. Update and delete write their progress into flows carried by the Loaded
 * state, report success to other screens through the message queue, and report failures as
 * ShowError effects.
 */
package com.belrelia.sdk.tickets.ui.order.sell.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.ResaleManager
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Message
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.State
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A resale listing of an order: its tickets and price; the price can be edited and saved, or the
 * listing retracted, which gives the tickets back to the order.
 */
internal class ListingDetailsViewModel(
    private val orderId: String?,
    private val listingId: String?,
    private val ordersManager: OrdersManager,
    private val resaleManager: ResaleManager,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    init {
        // Loading starts when the view model is created, so the screen shows Loading until load()
        // sets a new state.
        viewModelScope.launch { load() }
    }

    override fun createInitialState(): State = State.Loading

    private suspend fun load() {
        val order = orderId?.let(ordersManager::getOrderById)
        // A fetch is made only when the cache has no match, then the listing is read from the
        // cache again, so an already cached listing needs no network call.
        if (order != null && resaleManager.getListing(order.uniqueOrderId, listingId) == null) {
            resaleManager.loadListings(order.uniqueOrderId).execute()
        }
        val listing = order?.let { resaleManager.getListing(it.uniqueOrderId, listingId) }
        if (order == null || listing == null) {
            // On failure only an effect is sent and the state stays Loading, so every event after
            // this is ignored.
            setEffect { Effect.ListingDetailsFetchingError }
            return
        }
        // Only the order's tickets whose ids appear in the listing are shown.
        setState { State.Loaded(order = order, tickets = order.tickets.filter { it.id in listing.ticketIds }, listing = listing) }
    }

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        // All events before loading finishes are dropped by this cast.
        val loaded = currentState as? State.Loaded ?: return
        when (event) {
            Event.Edit -> setState { loaded.copy(isEditing = true) }
            // Cancel puts back initialListing, discarding every ChangeListingData since the last
            // load or save.
            Event.CancelEditing -> setState { loaded.copy(isEditing = false, listing = loaded.initialListing, hasUnsavedChanges = false) }
            is Event.ChangeListingData -> setState { loaded.copy(listing = event.listing, hasUnsavedChanges = event.listing != loaded.initialListing) }
            // The captured loaded state is passed along, so the request sends the listing as it
            // was when Save was pressed.
            Event.UpdateListing -> update(loaded)
            Event.DeleteListing -> delete(loaded)
        }
    }

    private fun update(loaded: State.Loaded) {
        @Suppress("UNCHECKED_CAST")
        val progress = loaded.updateListingState as MutableStateFlow<AxsLoadable<Unit>>
        // The progress flow is set to Loading before the coroutine starts, so watchers see the
        // request as started at once.
        progress.value = AxsLoadable.Loading()
        viewModelScope.launch {
            resaleManager.updateListing(loaded.order, loaded.listing).execute()
                .onSuccess { listing ->
                    progress.value = AxsLoadable.Loaded(Unit)
                    // The listing returned by the manager becomes both the shown and the initial
                    // listing, so later edits are compared with what was saved.
                    setState { loaded.copy(listing = listing, initialListing = listing, isEditing = false, hasUnsavedChanges = false) }
                    // The message queue tells other screens about the change; this screen stays
                    // open in read-only mode.
                    messageQueue.send(Message.ListingUpdated)
                }
                .onFailure {
                    progress.value = AxsLoadable.Failed(it)
                    // The throwable goes to the screen, which shows its message or a generic text.
                    setEffect { Effect.ShowError(it) }
                }
        }
    }

    private fun delete(loaded: State.Loaded) {
        @Suppress("UNCHECKED_CAST")
        val progress = loaded.deleteListingState as MutableStateFlow<AxsLoadable<Unit>>
        progress.value = AxsLoadable.Loading()
        viewModelScope.launch {
            resaleManager.deleteListing(loaded.order, loaded.listing).execute()
                .onSuccess {
                    progress.value = AxsLoadable.Loaded(Unit)
                    // The message is sent before GoBack so other screens hear about the retraction
                    // before this one closes.
                    messageQueue.send(Message.ListingRetracted)
                    setEffect { Effect.GoBack }
                }
                .onFailure {
                    progress.value = AxsLoadable.Failed(it)
                    setEffect { Effect.ShowError(it) }
                }
        }
    }
}
