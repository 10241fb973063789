/*
 * Subclasses StringSettingKey only to fix one key. Its shared INSTANCE passes
 * "TileTitleBackgroundColor" to the parent, and no default is given here.
 */
package app.config;

/**
 * Background colour behind a tile's title (key name assumed from the class name).
 */
public final class TileTitleBackgroundColorKey extends StringSettingKey {
    public static final TileTitleBackgroundColorKey INSTANCE = new TileTitleBackgroundColorKey("TileTitleBackgroundColor");

    public TileTitleBackgroundColorKey(String key) {
        super(key);
    }
}
