/*
 * Stateless Option implementation, shared through the single INSTANCE field.
 */
package app.async;

public final class DefaultImpl implements Option {
    public static final DefaultImpl INSTANCE = new DefaultImpl();
}
