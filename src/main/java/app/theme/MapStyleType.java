package app.theme;

import enumentries.EnumEntryList;

import enumutil.EnumEntriesFactory;

/**
 * Map style types; getValue returns the string key of each constant.
 */
public enum MapStyleType {
    Style("style");
    
    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
    private final String value;

    private MapStyleType(String str) {
        this.value = str;
    }

    public static EnumEntryList getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
