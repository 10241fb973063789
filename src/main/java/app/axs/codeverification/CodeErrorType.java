/*
 * Lists four verification error kinds in a fixed order; getEntries returns one list built when the
 * enum loads.
 */
package app.axs.codeverification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CodeErrorType {

    INVALID_CODE,
    EXPIRED_CODE,
    RESEND_ERROR,
    LIMIT_REACHED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
