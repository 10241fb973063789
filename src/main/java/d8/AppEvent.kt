/*
 * The two moments when the main screen asks for a fresh update check.
 */
package d8

/** What the main screen reports to [AppViewModel]: its first creation, or a return to it. */
enum class AppEvent {
    CREATED,
    RESTARTED,
}
