/*
 * WebViewUpdate that carries a single force flag and is compared and hashed by that flag alone.
 */
package app.maps;

public final class ForceMinimized extends WebViewUpdate {
    public final boolean force;

    public ForceMinimized(boolean force) {
        this.force = force;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Only another ForceMinimized with the same flag is equal, and the hash is
        // Boolean.hashCode, which is 1231 for true and 1237 for false.
        if (other instanceof ForceMinimized) {
            return this.force == ((ForceMinimized) other).force;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return java.lang.Boolean.hashCode(this.force);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ForceMinimized(force=");
        return A.Y_2.r(sb2, this.force, ')');
    }
}
