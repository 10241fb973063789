/*
 * Holds an id for callers to read, while the action itself is an empty function.
 */
package toolbarmenu

/**
 * The toolbar's navigation icon action of a screen, by its number; nothing in the tree tells what a
 * number does, so the icon's tap does nothing more than show.
 */
class ToolbarMenu(val id: Int) : () -> Unit {
    override fun invoke() {}
}
