/*
 * A string setting key; INSTANCE holds the tile border key, and the constructor only forwards the
 * key.
 */
package app.config;

/**
 * Border colour of a menu tile (key name assumed from the class name).
 */
public final class TileBorderColorKey extends StringSettingKey {
    public static final TileBorderColorKey INSTANCE = new TileBorderColorKey("TileBorderColor");

    public TileBorderColorKey(String key) {
        super(key);
    }
}
