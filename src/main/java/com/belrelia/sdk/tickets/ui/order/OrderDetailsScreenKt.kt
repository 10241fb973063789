/*
 * Top-level forwarders that call the given callback with the given value and return whatever it
 * returns. JvmName fixes the JVM class holding them as OrderDetailsScreenKt. Without it, the
 * Kotlin default for a file with this name would be OrderDetailsScreenKtKt.
 */
@file:JvmName("OrderDetailsScreenKt")

package com.belrelia.sdk.tickets.ui.order

import android.net.Uri
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSVenue

// The order page's callbacks, each handed its argument, as OrderDetailsEventRouter and
// DeferredTicketAction call them.

fun onVenueClick(onVenue: (AXSVenue) -> Any?, venue: AXSVenue): Any? = onVenue(venue)

fun onTextClick(onText: (String) -> Any?, text: String): Any? = onText(text)

fun onTextSelected(onText: (String) -> Any?, text: String): Any? = onText(text)

fun onLinkSelected(onLink: (String) -> Any?, link: String): Any? = onLink(link)

fun onEventInfoClick(onInfo: (OrderDetailsContract.EventInfo) -> Any?, info: OrderDetailsContract.EventInfo): Any? = onInfo(info)

fun onTicketClick(onTicket: (AXSTicket) -> Any?, ticket: AXSTicket): Any? = onTicket(ticket)

/**
 * Unlike the others, this one takes the value first and the callback second.
 */
fun onRefundErrorClick(error: OrderDetailsContract.EventInfo.RefundError, onError: (OrderDetailsContract.EventInfo.RefundError) -> Any?): Any? = onError(error)

fun onUpgradeClick(onUpgrade: (OrderDetailsContract.EventInfo.UpgradeAvailable) -> Any?, upgrade: OrderDetailsContract.EventInfo.UpgradeAvailable): Any? = onUpgrade(upgrade)

fun onUriClick(onUri: (Uri) -> Any?, uri: Uri): Any? = onUri(uri)
