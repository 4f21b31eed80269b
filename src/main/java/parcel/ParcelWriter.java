/*
 * Serializes values into an Android Parcel in a tagged field layout. Every field starts with an
 * int whose low 16 bits are the field id. Fixed-size values put their byte count in the high 16
 * bits, while variable-size values set those bits to ones and follow with a size int that is
 * patched once the payload is written. A whole object is bracketed by beginObjectHeader and
 * endObjectHeader, and callers must pass the returned offset back to the matching end call. For
 * nullable values, withNull decides whether a null writes a zero-size header or nothing at all.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Static helper methods for writing Parcels.
 *
 * <p>Each "write" method writes a field's header, followed by its value.
 */
public class ParcelWriter {

    /**
     * ***** General methods ****
     */
    public static int beginObjectHeader(Parcel out) {
        // Uses 20293 as the field id of the object header; the returned payload offset must reach
        // endObjectHeader after all fields are written.
        return writeHeaderStart(out, 20293);
    }
    public static void endObjectHeader(Parcel out, int headerOffset){
        writeHeaderEnd(out, headerOffset);
    }

    /**
     * ***** Boolean *****
     */

    public static void writeBoolean(Parcel out, int fieldId, boolean val) {
        // Booleans are stored as a 4-byte int, 1 or 0, with the size inline in the header.
        writeHeader(out, fieldId, 4);
        out.writeInt(val ? 1 : 0);
    }


    public static void writeBooleanObject(Parcel out, int fieldId, Boolean val, boolean withNull) {
        // A null with withNull true writes a header with size 0 and no payload, unlike withNull
        // false, which leaves no trace of the field.
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        writeHeader(out, fieldId, 4);
        out.writeInt(val ? 1 : 0);
    }


    /**
     * ***** Bundle *****
     */

    public static void writeBundle(Parcel out, int fieldId, Bundle val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        // The Bundle's size is not known up front, so its length is back-patched by
        // writeHeaderEnd.
        int start = writeHeaderStart(out, fieldId);
        out.writeBundle(val);
        writeHeaderEnd(out, start);
    }


    /**
     * ***** Double *****
     */

    public static void writeDoubleObject(Parcel out, int fieldId, Double val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        // Doubles and longs take 8 bytes, so 8 goes in the header's size bits.
        writeHeader(out, fieldId, 8);
        out.writeDouble(val);
    }


    /**
     * ***** Float *****
     */

    public static void writeFloatObject(Parcel out, int fieldId, Float val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        writeHeader(out, fieldId, 4);
        out.writeFloat(val);
    }


    /**
     * ***** IBinder *****
     */

    public static void writeBinder(Parcel out, int fieldId, IBinder val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        out.writeStrongBinder(val);
        writeHeaderEnd(out, start);
    }


    /**
     * ***** Integer *****
     */

    public static void writeInt(Parcel out, int fieldId, int val) {
        writeHeader(out, fieldId, 4);
        out.writeInt(val);
    }

    public static void writeIntArray(Parcel out, int fieldId, int[] val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        out.writeIntArray(val);
        writeHeaderEnd(out, start);
    }


    /**
     * ***** Long *****
     */

    public static void writeLong(Parcel out, int fieldId, long val) {
        writeHeader(out, fieldId, 8);
        out.writeLong(val);
    }


    public static void writeLongObject(Parcel out, int fieldId, Long val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        writeHeader(out, fieldId, 8);
        out.writeLong(val);
    }


    /**
     * ***** Parcelable *****
     */

    public static void writeParcelable(Parcel out, int fieldId, Parcelable val, int parcelableFlags, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        val.writeToParcel(out, parcelableFlags);
        writeHeaderEnd(out, start);
    }


    /**
     * ***** String *****
     */

    public static void writeString(Parcel out, int fieldId, String val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        out.writeString(val);
        writeHeaderEnd(out, start);
    }


    /**
     * ***** String List*****
     */

    public static void writeStringList(Parcel out, int fieldId, List<String> val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        out.writeStringList(val);
        writeHeaderEnd(out, start);
    }


    /**
     * ***** Parcelable Array *****
     */

    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int fieldId, T[] val, int parcelableFlags, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        // Layout is the element count, then for each element either 0 for null or a
        // length-prefixed nested parcelable.
        final int N = val.length;
        out.writeInt(N);
        for (int i = 0; i < N; i++) {
            T item = val[i];
            if (item == null) {
                out.writeInt(0);
            } else {
                writeNestedParcelable(out, item, parcelableFlags);
            }
        }
        writeHeaderEnd(out, start);
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel out, int fieldId, List<T> val, boolean withNull) {
        if (val == null) {
            if (withNull) {
                writeHeader(out, fieldId, 0);
            }
            return;
        }
        int start = writeHeaderStart(out, fieldId);
        final int N = val.size();
        out.writeInt(N);
        for (int i = 0; i < N; i++) {
            T item = val.get(i);
            if (item == null) {
                out.writeInt(0);
            } else {
                // Elements are written with flags 0, unlike writeParcelableArray, which passes its
                // caller's flags.
                writeNestedParcelable(out, item, 0);
            }
        }
        writeHeaderEnd(out, start);
    }


    /**
     * **** Private *****
     */

    private static int writeHeaderStart(Parcel parcel, int fieldId) {
        // Setting the high 16 bits to ones replaces the inline size that writeHeader would store;
        // the 0 after it reserves the size slot.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        // Returns the position right after the placeholder, which is where the payload begins.
        return parcel.dataPosition();
    }

    private static void writeHeaderEnd(Parcel parcel, int startPos) {
        final int endPos = parcel.dataPosition();
        // Update the size for this field.
        parcel.setDataPosition(startPos - 4);
        // startPos - 4 is the placeholder int; e.g. with startPos 8 and endPos 20, the value 12 is
        // written at position 4.
        parcel.writeInt(endPos - startPos);
        // Move back to the end of the Parcel.
        parcel.setDataPosition(endPos);
    }

    private static void writeHeader(Parcel parcel, int fieldId, int contentSize) {
        // fieldId must fit in 16 bits, since higher bits would mix into the size; e.g. field 2
        // with size 4 gives 2 | 0x40000 = 262146.
        int header = fieldId | ((contentSize) << 16);
        parcel.writeInt(header);
    }

    private static void writeNestedParcelable(Parcel parcel, Parcelable val, int parcelableFlags) {
        int sizePos = parcel.dataPosition();
        // Writes 1 as a placeholder that is then overwritten with the payload byte length, so a
        // non-null item is length-prefixed while a null item in the array and list writers is a
        // bare 0.
        parcel.writeInt(1);
        int startPos = parcel.dataPosition();
        val.writeToParcel(parcel, parcelableFlags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(sizePos);
        parcel.writeInt(endPos - startPos);
        // Restoring the end position lets the next write append after the nested payload instead
        // of overwriting it.
        parcel.setDataPosition(endPos);
    }
}
