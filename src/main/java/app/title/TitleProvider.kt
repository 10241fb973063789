/*
 * A single read-only title string for a screen to show.
 */
package app.title

/** Something that gives a title to show. */
interface TitleProvider {
    val title: String
}
