/*
 * Maps a position index to the label text shown for it.
 */
package app.list;

public interface LabelResolver {
    String labelAt(int i);
}
