/*
 * Subclasses StringSettingKey only to fix one key. Its shared INSTANCE passes "TileTitleColor" to
 * the parent and sets no default.
 */
package app.config;

/**
 * Title colour of a menu tile (key name assumed from the class name).
 */
public final class TileTitleColorKey extends StringSettingKey {
    public static final TileTitleColorKey INSTANCE = new TileTitleColorKey("TileTitleColor");

    public TileTitleColorKey(String key) {
        super(key);
    }
}
