package util;

/**
 * Base of the AXS ticket load actions (load and refresh).
 */
public abstract class MathUtils {
}
