/*
 * Subclasses StringSettingKey only to fix one key. Its shared INSTANCE passes
 * "TileGradientStartColor" to the parent, and no default is given here.
 */
package app.config;

/**
 * First colour of a tile's gradient (key name assumed from the class name).
 */
public final class TileGradientStartColorKey extends StringSettingKey {
    public static final TileGradientStartColorKey INSTANCE = new TileGradientStartColorKey("TileGradientStartColor");

    public TileGradientStartColorKey(String key) {
        super(key);
    }
}
