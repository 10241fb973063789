/*
 * Subclasses StringSettingKey only to fix one key. Its shared INSTANCE passes "TileFallbackImage"
 * to the parent, and no default is given here.
 */
package app.config;

/**
 * Image shown when a tile's own image can't be loaded (key name assumed from the class name).
 */
public final class TileFallbackImageKey extends StringSettingKey {
    public static final TileFallbackImageKey INSTANCE = new TileFallbackImageKey("TileFallbackImage");

    public TileFallbackImageKey(String key) {
        super(key);
    }
}
