/*
 * Immutable holder of a method name in a public final field.
 */
package http;

/**
 * An HTTP request's method by its name; null when the request names none.
 */
public final class RequestMethod {
    public final String name;

    public RequestMethod(String name) {
        this.name = name;
    }
}
