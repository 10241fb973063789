package app.callback;

/**
 * A callback; EmptyCallback is the implementation that adds nothing.
 */
public interface Callback {
}
