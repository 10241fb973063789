package navigator

/** The event page's navigation. */
interface Navigator {
    /** Leaves the event page for the screen it was opened from. */
    fun navigateToPresentsFromEventPage()
}
