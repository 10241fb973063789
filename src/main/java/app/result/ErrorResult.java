/*
 * An immutable holder for a failure message, which may be null.
 */
package app.result;

/**
 * A failed result carrying the reason as a message.
 */
public final class ErrorResult {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
