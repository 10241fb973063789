/*
 * Upserts one option group's value; a null list counts as empty.
 */
package app.selection

import app.cart.model.SelectedOption

/** The selection with group's value replaced (or added), the other groups' choices kept. */
fun selectOption(group: String, value: String, lines: List<SelectedOption>?): List<SelectedOption> {
    val current = lines.orEmpty()
    // Replacing keeps the group's position and a new group goes last: [size=M] with color=red
    // gives [size=M, color=red].
    return if (current.any { it.group == group }) current.map { if (it.group == group) SelectedOption(group, value) else it }
    else current + SelectedOption(group, value)
}
