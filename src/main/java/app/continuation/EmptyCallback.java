/*
 * Implements Callback and declares no members, so it adds no behaviour of its own.
 */
package app.continuation;

import app.callback.Callback;

public final class EmptyCallback implements Callback {
}
