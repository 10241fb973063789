// Stand-in for a shrunk name of androidx.collection's ArrayMap (the lookup maps of a parcel cursor).
package androidx.collection;

public class f_2 extends ArrayMap<Object, Object> {
    public f_2(int capacity) {
        super(capacity);
    }
}
