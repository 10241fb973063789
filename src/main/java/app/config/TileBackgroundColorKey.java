/*
 * A string setting key with a shared INSTANCE; the constructor only passes the key name up.
 */
package app.config;

/**
 * Background colour of a menu tile (key name assumed from the class name).
 */
public final class TileBackgroundColorKey extends StringSettingKey {
    public static final TileBackgroundColorKey INSTANCE = new TileBackgroundColorKey("TileBackgroundColor");

    public TileBackgroundColorKey(String key) {
        super(key);
    }
}
