/*
 * Subclasses StringSettingKey only to fix one key. Its shared INSTANCE passes
 * "TileGradientEndColor" to the parent and sets no default here.
 */
package app.config;

/**
 * Last colour of a tile's gradient (key name assumed from the class name).
 */
public final class TileGradientEndColorKey extends StringSettingKey {
    public static final TileGradientEndColorKey INSTANCE = new TileGradientEndColorKey("TileGradientEndColor");

    public TileGradientEndColorKey(String key) {
        super(key);
    }
}
