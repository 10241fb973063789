/*
 * Holds a ticket's status as the raw service string; Status names the values code compares it
 * against, and a null status or any other value matches none of them.
 */
package com.belrelia.sdk.shared.models

/**
 * One ticket of an order, with its status as the orders service gives it (Available, Donated, ...).
 */
data class AXSTicket(val id: String, val status: String? = null) {
    /** The statuses the service gives a ticket. */
    object Status {
        const val Available = "Available"
        const val TransferPending = "TransferPending"
        /** A flash transfer's ticket once the recipient has it. */
        const val FsReceived = "FsReceived"
        const val Shared = "Shared"
        const val ShareReceived = "ShareReceived"
    }
}
