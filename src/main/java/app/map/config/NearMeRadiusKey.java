/*
 * Singleton IntRule named "NearMeRadius" with an integer default of 250, shared through INSTANCE.
 */
package app.map.config;

import app.rules.IntRule;

public final class NearMeRadiusKey extends IntRule {
    public static final NearMeRadiusKey INSTANCE = new NearMeRadiusKey("NearMeRadius", 250);

    public NearMeRadiusKey(String name, int defaultValue) {
        super(name, defaultValue);
    }
}
