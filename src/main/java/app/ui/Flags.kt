/*
 * Selects which of two accent colours the inbox uses.
 */
package app.ui

/** Which of the inbox's two accent colours to take. */
enum class Flags {
    PRIMARY,
    SECONDARY
}
