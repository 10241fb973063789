/*
 * Builds a plain-text ACTION_SEND intent holding the event title and the ticket id, and opens the
 * system chooser for it.
 */
package com.belrelia.sdk.tickets.utils

import android.content.Context
import android.content.Intent
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket

/** Shares where a ticket's seat is, as text, through the system's share sheet. */
internal object ShareSeatLocatorActivity {
    fun shareSeatLocator(context: Context, order: AXSOrder, ticket: AXSTicket) {
        val text = "${order.event.title}: ticket ${ticket.id}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The new-task flag lets this start from a context that is not an activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
