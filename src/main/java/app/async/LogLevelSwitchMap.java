/*
 * Maps each LogLevel constant to a dense case number from 1 to 6, indexed by the constant's
 * ordinal. The table is built once when the class loads, so DEBUG's ordinal maps to 1 and
 * VERBOSE's to 6.
 */
package app.async;

import io.github.aakira.napier.LogLevel;

public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$logging$LogLevel;

    static {
        // The array is sized by the enum's current constant count, so every ordinal fits; any
        // ordinal not assigned below stays 0, outside the 1 to 6 range.
        int[] map = new int[LogLevel.values().length];
        // a constant missing at runtime is skipped
        try {
            map[LogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LogLevel.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LogLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LogLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LogLevel.ASSERT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[LogLevel.VERBOSE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$logging$LogLevel = map;
    }
}
