package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.tickets.models.AXSTransferClaim
import com.belrelia.sdk.ui.UIMessage

/** What the screens are told about claims of tickets sent to the user. */
sealed class TransferClaimMessage : UIMessage {
    /** The tickets of [claim] are now the user's. */
    data class TicketsClaimed(val claim: AXSTransferClaim) : TransferClaimMessage()
}
