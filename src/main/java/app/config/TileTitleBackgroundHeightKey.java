/*
 * Subclasses StringSettingKey only to fix one key, so the height is read as text. Its shared
 * INSTANCE passes "TileTitleBackgroundHeight" to the parent.
 */
package app.config;

/**
 * Height of the band behind a tile's title (key name assumed from the class name).
 */
public final class TileTitleBackgroundHeightKey extends StringSettingKey {
    public static final TileTitleBackgroundHeightKey INSTANCE = new TileTitleBackgroundHeightKey("TileTitleBackgroundHeight");

    public TileTitleBackgroundHeightKey(String key) {
        super(key);
    }
}
