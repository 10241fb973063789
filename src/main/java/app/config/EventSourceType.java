package app.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Where event data comes from; NONE covers the case where no source applies.
 */
public enum EventSourceType {
    ORIGINAL,

    INTERNAL,

    NONE;

    /**
     * Returns a representation of an immutable list of all enum entries
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
