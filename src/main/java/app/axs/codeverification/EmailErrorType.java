/*
 * Lists five email verification error kinds in a fixed order; getEntries returns one list built
 * when the enum loads.
 */
package app.axs.codeverification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailErrorType {

    INVALID_EMAIL,
    NOT_EXIST,
    NO_INTERNET,
    API_ERROR,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
