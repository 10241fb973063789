/*
 * Enum of map style kinds, each carrying a string value; Style maps to "style". The entries list
 * is built once from values().
 */
package app.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapStyleType {
    Style("style");
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    private MapStyleType(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
