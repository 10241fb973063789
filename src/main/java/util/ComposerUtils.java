/*
 * The builder keeps what was appended, so repeated calls accumulate, and the returned text
 * includes any earlier contents.
 */
package util;

/**
 * Shared string-building steps.
 */
public final class ComposerUtils {
    private ComposerUtils() {
    }

    /** Appends both parts to builder and returns the text. */
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
