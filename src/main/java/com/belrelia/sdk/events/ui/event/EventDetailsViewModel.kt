/*
 * Loads one event into the event flow when the model is made and again on each reload, moving it
 * from Loading to Loaded or Failed.
 */
package com.belrelia.sdk.events.ui.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.events.managers.DetailsManager
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.launch

/** An event's page: the event with id [eventId] from the discovery service, reached by [tags] if any. */
internal class EventDetailsViewModel(
    private val eventId: String?,
    val tags: String?,
    private val detailsManager: DetailsManager,
) : ViewModel() {
    val event = createLoadableFlow<AXSEvent>()

    init {
        reload()
    }

    fun reload() {
        // A missing id fails at once, without a request.
        val id = eventId ?: return run { event.value = AxsLoadable.Failed(IllegalArgumentException("No event id")) }
        // Loading is set before the launch so the screen switches at once. The request is
        // cancelled with viewModelScope when the model is cleared.
        event.value = AxsLoadable.Loading()
        viewModelScope.launch {
            event.value = detailsManager.getEvent(id).fold({ AxsLoadable.Loaded(it) }, { AxsLoadable.Failed(it) })
        }
    }
}
