/*
 * Shared zero-length Object array, so callers need not allocate their own.
 */
package app.util;

public abstract class EmptyArrays {
    public static final Object[] empty = new Object[0];
}
