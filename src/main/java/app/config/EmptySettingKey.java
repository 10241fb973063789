/*
 * A string setting key for menu tiles with a shared INSTANCE; defaultValue is a separate static
 * double and is not passed to the parent.
 */
package app.config;

/**
 * Width to height ratio of a menu tile (key name assumed); a missing or unreadable value gives
 * defaultValue, a square tile.
 */
public final class EmptySettingKey extends StringSettingKey {
    public static final EmptySettingKey INSTANCE = new EmptySettingKey("TileAspectRatio");
    public static final double defaultValue = 1.0;

    public EmptySettingKey(String key) {
        super(key);
    }
}
