/*
 * An int rule whose shared INSTANCE defaults to 0; the constructor passes key and default to
 * IntRule.
 */
package app.config;

import app.rules.IntRule;

/**
 * Corner radius of a tile's background, in dp (key name assumed from the class name), 0 unless set.
 */
public final class TileBackgroundRadiusKey extends IntRule {
    public static final TileBackgroundRadiusKey INSTANCE = new TileBackgroundRadiusKey("TileBackgroundRadius", 0);

    public TileBackgroundRadiusKey(String key, int defaultValue) {
        super(key, defaultValue);
    }
}
