package app.filter

/** Which of a menu's items a lookup keeps. */
interface ItemFilter {
    /** All of them. */
    object All : ItemFilter
}

/** The items that are (or are not) eligible for the event, by the item's ads rules. */
enum class EligibilityFilter : ItemFilter { ELIGIBLE, NOT_ELIGIBLE }
