package providers

/** Supplies the schedule's events. */
interface EventsProvider
