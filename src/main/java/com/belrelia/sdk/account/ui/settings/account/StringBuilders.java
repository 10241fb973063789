/*
 * Finishes a string being built. appendAndClose appends an int and a closing character, then
 * returns the full text: "P(x=", 3 and ')' give "P(x=3)".
 */
package com.belrelia.sdk.account.ui.settings.account;

/**
 * Shared last step of generated toString methods.
 */
public final class StringBuilders {
    /**
     * Has no instances; only the static method is used.
     */
    private StringBuilders() {
    }

    /** Appends value and the closing character, and returns the text. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
