/*
 * Maps each EmailErrorType ordinal to a case number from 1 to 5, filled once when the class loads.
 */
package app.axs.codeverification;

// Ordinal-to-case table for switches over EmailErrorType
public abstract class EmailErrorMapping {
    public static final int[] $SwitchMap$app$axs$codeverification$EmailErrorType;

    static {
        int[] ordinals = new int[EmailErrorType.values().length];
        try {
            // In declaration order the table ends as {2, 5, 1, 3, 4}; a constant absent at run
            // time leaves its slot at 0.
            ordinals[EmailErrorType.NO_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EmailErrorType.INVALID_EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EmailErrorType.API_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EmailErrorType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EmailErrorType.NOT_EXIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$axs$codeverification$EmailErrorType = ordinals;
    }
}
