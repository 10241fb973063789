/*
 * Subclasses IntRule only to fix one key. Its shared INSTANCE passes the key "TileColumnCount" and
 * the default 2 straight to IntRule's constructor.
 */
package app.config;

import app.rules.IntRule;

/**
 * Columns of a tile menu's grid (key name assumed from the class name), 2 unless set.
 */
public final class TileColumnCountKey extends IntRule {
    public static final TileColumnCountKey INSTANCE = new TileColumnCountKey("TileColumnCount", 2);

    public TileColumnCountKey(String key, int defaultValue) {
        super(key, defaultValue);
    }
}
