package axsticket

/** Where the ticket landing screen goes next. */
enum class AxsTicketEvent {
    /** On to the landing's item. */
    ShowItem,

    /** Out of the AXS ticket flow. */
    Finish,

    /** One screen back. */
    Back,
}
