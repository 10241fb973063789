// Stand-in for a shrunk name of Play services' Objects helper (com.google.android.gms.common.internal.Objects).
package common;

public final class ObjectsCompat {
    private ObjectsCompat() {
    }

    public static boolean equal(Object a, Object b) {
        return com.google.android.gms.common.internal.Objects.equal(a, b);
    }
}
