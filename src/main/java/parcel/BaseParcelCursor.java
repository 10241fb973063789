package parcel;

import androidx.collection.ArrayMap;

/**
 * Cursor over versioned parcel data: fields are tagged with ids, and child cursors share the
 * lookup maps.
 */
public abstract class BaseParcelCursor {
    public final ArrayMap<Object, Object> nameMap;
    public final ArrayMap<Object, Object> boxMap;
    public final ArrayMap<Object, Object> valueMap;

    public BaseParcelCursor(ArrayMap<Object, Object> nameMap, ArrayMap<Object, Object> boxMap, ArrayMap<Object, Object> valueMap) {
        this.nameMap = nameMap;
        this.boxMap = boxMap;
        this.valueMap = valueMap;
    }

    public abstract BaseParcelCursor nextChild();

    /** Moves to the field with the given id; false when it is not there. */
    public abstract boolean hasField(int fieldId);

    /** Starts writing the field with the given id. */
    public abstract void startField(int fieldId);
}
