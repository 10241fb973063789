/*
 * Builds a lookup from TopicScreenType ordinals to small case numbers for switch statements.
 */
package app.topic;

import com.synotec.core.features.navigation.types.TopicScreenType;

public abstract class TopicScreenMapping {
    public static final int[] $SwitchMap$com$aeg$core$features$navigation$types$TopicScreenType;

    // Maps enum ordinals to switch case indices; constants missing at runtime are skipped.
    static {
        // The array is sized to the runtime count of constants, so any constant not assigned below
        // reads 0.
        int[] mapping = new int[TopicScreenType.values().length];
        try {
            mapping[TopicScreenType.BASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TopicScreenType.HIDDEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TopicScreenType.SUBSCRIBED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // A switch on mapping[t.ordinal()] therefore sees 1 for BASE, 2 for HIDDEN and 3 for
        // SUBSCRIBED.
        $SwitchMap$com$aeg$core$features$navigation$types$TopicScreenType = mapping;
    }
}
