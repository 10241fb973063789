package axsticket

/** What the ticket landing screen tells its page view model. */
sealed class AxsTicketAction {
    /** The screen came to the front (again). */
    object Resume : AxsTicketAction()

    /** The proceed button was tapped. */
    object ProceedClicked : AxsTicketAction()
}
