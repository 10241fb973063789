package app.update

/**
 * Events of the in-app update flow.
 */
sealed interface UpdateState
