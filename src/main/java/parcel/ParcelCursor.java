package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import util.ComposerUtils;

/**
 * Parcel-backed cursor that reads and writes fields tagged with an id.
 */
public final class ParcelCursor extends BaseParcelCursor {
    public final Parcel parcel;
    public final String prefix;

    public final int startPosition;
    public int position;
    public final int endPosition;

    public final SparseIntArray fieldOffsets = new SparseIntArray();
    public int currentFieldId = -1;
    public int fieldEnd = -1;

    public ParcelCursor(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap<Object, Object> nameMap,
                         ArrayMap<Object, Object> boxMap, ArrayMap<Object, Object> valueMap) {
        super(nameMap, boxMap, valueMap);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    public ParcelCursor(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(0), new ArrayMap<>(0), new ArrayMap<>(0));
    }

    /**
     * Child cursors share the parcel and lookup maps and add two spaces to the prefix for each
     * nesting level.
     */
    @Override public final ParcelCursor nextChild() {
        int dataPosition = parcel.dataPosition();
        // the child ends where reading stopped, or at this cursor's end if nothing was read yet
        int end = position == startPosition ? endPosition : position;
        return new ParcelCursor(parcel, dataPosition, end, ComposerUtils.join(new StringBuilder(), prefix, "  "),
                nameMap, boxMap, valueMap);
    }

    @Override public final boolean hasField(int fieldId) {
        // skips entries until the id is found; ids are compared as strings
        while (position < endPosition) {
            // The id of the last entry read is kept across calls, so asking for the same id twice
            // succeeds without rereading.
            if (fieldEnd == fieldId) return true;
            if (String.valueOf(fieldEnd).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Each entry starts with its total length and then its id; the length lets the loop
            // jump straight to the next entry.
            parcel.setDataPosition(position);
            int entryLength = parcel.readInt();
            fieldEnd = parcel.readInt();
            position += entryLength;
        }
        return fieldEnd == fieldId;
    }

    /**
     * Patches the length header of the previous field, if any, and writes a temporary header for the new field.
     * The header is patched when {@link #startField(int)} is called again.
     */
    @Override public final void startField(int fieldId) {
        // The first field has no earlier header to patch, since currentFieldId starts at -1.
        if (currentFieldId >= 0) {
            // update written length for previous field id
            int offset = fieldOffsets.get(currentFieldId);
            // The parcel's write position is saved and restored so the patch does not disturb data
            // written after it.
            int end = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(end - offset);
            parcel.setDataPosition(end);
        }

        currentFieldId = fieldId;
        // The offset is stored so the next call can find and fill this field's length header.
        fieldOffsets.put(fieldId, parcel.dataPosition()); // save start position
        // Length then id matches the header layout that hasField reads.
        parcel.writeInt(0); // length placeholder
        parcel.writeInt(fieldId);
    }
}
