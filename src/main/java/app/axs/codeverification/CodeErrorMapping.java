/*
 * Maps each CodeErrorType ordinal to a case number from 1 to 4, filled once when the class loads.
 */
package app.axs.codeverification;

// Ordinal-to-case table for switches over CodeErrorType
public abstract class CodeErrorMapping {
    public static final int[] $SwitchMap$app$axs$codeverification$CodeErrorType;

    static {
        int[] ordinals = new int[CodeErrorType.values().length];
        try {
            // In declaration order the table ends as {3, 4, 1, 2}; a constant absent at run time
            // leaves its slot at 0.
            ordinals[CodeErrorType.RESEND_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CodeErrorType.LIMIT_REACHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CodeErrorType.INVALID_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CodeErrorType.EXPIRED_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$axs$codeverification$CodeErrorType = ordinals;
    }
}
