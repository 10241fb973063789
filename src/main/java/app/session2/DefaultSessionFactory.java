/*
 * Shared single instance of a SessionFactory with no state of its own.
 */
package app.session2;

public final class DefaultSessionFactory implements SessionFactory {
    public static final DefaultSessionFactory INSTANCE = new DefaultSessionFactory();
}
