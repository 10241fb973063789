/*
 * Maps NavigationType constants to case numbers by ordinal, built once at class load; only Nested
 * is given a case, number 1.
 */
package app.async;

import com.synotec.core.features.navigation.types.NavigationType;

public abstract class NavigationTypeSwitchMap {
    public static final int[] $SwitchMap$com$aeg$core$features$navigation$types$NavigationType;

    static {
        // All ordinals other than Nested's keep the value 0.
        int[] map = new int[NavigationType.values().length];
        // a constant missing at runtime is skipped
        try {
            map[NavigationType.Nested.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$aeg$core$features$navigation$types$NavigationType = map;
    }
}
