package app.async;

/**
 * An option with no state; DefaultImpl.INSTANCE is the default one.
 */
public interface Option {
}
