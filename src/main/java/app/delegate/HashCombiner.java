/*
 * Holds one static step of hash building and cannot be instantiated. For example, combine(3, 10,
 * 31) gives (10 + 3) * 31 = 403, and overflow wraps as int arithmetic does.
 */
package app.delegate;

/**
 * Shared steps of generated hashCode methods.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Adds value's hash to hash, then multiplies by factor. */
    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
