package app.axs.codeverification;

import kotlin.enums.EnumEntries;
import enumsupport.EnumSupport;

public enum CodeErrorType {

    /**
     * Ordinals come from this declaration order; CodeErrorMapping depends on them.
     */
    INVALID_CODE,
    EXPIRED_CODE,
    RESEND_ERROR,
    LIMIT_REACHED;

    private static final EnumEntries $ENTRIES = EnumSupport.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
