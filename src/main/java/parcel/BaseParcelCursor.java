package parcel;

import androidx.collection.f_2;

/**
 * Cursor over versioned parcel data: fields are tagged with ids, and child cursors share the
 * lookup maps.
 */
public abstract class BaseParcelCursor {
    public final f_2 nameMap;
    public final f_2 boxMap;
    public final f_2 valueMap;

    public BaseParcelCursor(f_2 nameMap, f_2 boxMap, f_2 valueMap) {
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
