package search

/** Receives the search text each time it changes. */
typealias SearchTextListener = (String) -> Unit
