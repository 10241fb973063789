/*
 * Holds the shared default request method as a single constant.
 */
package app.network;

/**
 * The method a request takes when it names none: HTTP's default, GET.
 */
public final class HttpDefaults {
    public static final String METHOD = "GET";
}
