/*
 * Subclasses IntRule only to fix one key. Its shared INSTANCE passes the key "TileSpacing" and the
 * default 0 straight to IntRule's constructor.
 */
package app.config;

import app.rules.IntRule;

/**
 * Space between a menu's tiles, in dp (key name assumed from the class name), 0 unless set.
 */
public final class TileSpacingKey extends IntRule {
    public static final TileSpacingKey INSTANCE = new TileSpacingKey("TileSpacing", 0);

    public TileSpacingKey(String key, int defaultValue) {
        super(key, defaultValue);
    }
}
