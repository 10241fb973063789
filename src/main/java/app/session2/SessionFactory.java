package app.session2;

/**
 * The type of the session factories; DefaultSessionFactory is the shared stateless one.
 */
public interface SessionFactory {
}
