/*
 * Contract for any item that can report a title string.
 */
package app.tutorial;

public interface TitledItem {
    String getTitle();
}
