/*
 * Declares what the donation page and its view model exchange. This covers the state with the
 * chosen charity and a flow for the donation's progress, and the Donate and SelectCharity events.
 * It also covers the GoBack effect, which DonateScreen answers by navigating up, and the
 * DonateSuccess message that RefundViewModel shows.
 */
package com.belrelia.sdk.tickets.ui.order.donate

import com.belrelia.sdk.tickets.models.AXSCharity
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow

object DonateContract {
    data class State(
        val url: String,
        val selectedCharity: AXSCharity? = null,
        val donateState: MutableStateFlow<DonateState> = MutableStateFlow(DonateState.Idle),
    ) : UIState

    sealed class DonateState {
        object Idle : DonateState()
        object Loading : DonateState()
        data class Failed(val e: Throwable) : DonateState()
    }

    sealed class Event : UIEvent {
        object Donate : Event()
        /**
         * A null charity clears the choice.
         */
        data class SelectCharity(val charity: AXSCharity?) : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
    }

    sealed class Message : UIMessage {
        data class DonateSuccess(val msg: String?) : Message()
    }
}
