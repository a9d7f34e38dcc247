/*
 * One reader serves every safe parcel. Each parcel class builds its CREATOR with its own kind, and
 * the kind picks both how readField decodes a field and which object createFromParcel builds.
 * createFromParcel checks the header and then loops over the fields: readSize gives each field's
 * size, readField's value goes into a slot by id, and the position jumps past the field. After the
 * loop it builds the object from the slots. newArray takes the array's element class from TYPES.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Reads back what a parcel's writeToParcel wrote: an object under id 20293 whose fields each carry
 * their id and size. Fields of unknown id are skipped; a field left out reads as null.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    /**
     * Indexed by kind: each class sits at the kind for which createFromParcel builds it, with null
     * where no class is listed.
     */
    private static final Class<?>[] TYPES = {
            null, BundleParcel.class, null, null, null, ConfigParcel.class, IntListParcel.class,
            ConsentSettingsParcel.class, AppInfoParcel.class, EventParcel.class,
            UserPropertyParcel.class, ConditionalUserPropertyParcel.class, EventRecord.class,
            TriggerParcel.class
    };

    private final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int header = in.readInt();
        // Only the low 16 bits hold the id; the high bits hold a size, so they are masked off
        // first.
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = in.dataPosition() + readSize(in, header);
        // Slots are indexed by field id. With 8 of them, ids 0 to 7 are kept, and a higher id is
        // skipped by the check below and reads as null.
        Object[] fields = new Object[8];
        while (in.dataPosition() < end) {
            int fieldHeader = in.readInt();
            int id = fieldHeader & 0xFFFF;
            int size = readSize(in, fieldHeader);
            int start = in.dataPosition();
            if (id < fields.length) {
                fields[id] = readField(in, id);
            }
            // Jumping to start + size passes the field whatever readField consumed, and also when
            // it read nothing. For example, a kind 5 field with id 6 and size 8 is one 8-byte
            // long.
            in.setDataPosition(start + size);
        }
        // The position finishes at end even if a field read past it or fell short.
        in.setDataPosition(end);
        switch (kind) {
            case 1:
                return new BundleParcel((Bundle) fields[1]);
            case 5:
                // A numeric field left out reads as 0, because unboxing a null slot cast to Long
                // or Integer would throw NullPointerException.
                return new ConfigParcel(fields[1] == null ? 0L : (Long) fields[1], (byte[]) fields[2],
                        (String) fields[3], (Bundle) fields[4], fields[5] == null ? 0 : (Integer) fields[5],
                        fields[6] == null ? 0L : (Long) fields[6], (String) fields[7]);
            case 6:
                return new IntListParcel((ArrayList) fields[1]);
            case 7:
                return new ConsentSettingsParcel((ArrayList) fields[1]);
            case 8:
                return new AppInfoParcel((String) fields[1], (String) fields[2], (String) fields[3]);
            case 9:
                return new EventParcel();
            case 10:
                return new UserPropertyParcel();
            case 11:
                return new ConditionalUserPropertyParcel();
            case 12:
                return new EventRecord();
            default:
                // Kind 13 and any kind not listed give an empty TriggerParcel.
                return new TriggerParcel();
        }
    }

    /** A field of variable size carries its size after the header, a fixed one in the header. */
    private static int readSize(Parcel in, int header) {
        // Header 0x00080001 gives size 8 from its top half. 0xFFFF0002 has every top bit set, so
        // the next int is read as the size.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
    }

    /** Reads field id of this kind, or gives null for an id that the kind doesn't have. */
    private Object readField(Parcel in, int id) {
        // Passing this class's loader lets Bundles and lists create objects of this package's
        // classes.
        ClassLoader loader = ParcelCreatorFactory.class.getClassLoader();
        switch (kind) {
            case 1:
                return id == 1 ? in.readBundle(loader) : null;
            case 5:
                switch (id) {
                    case 1:
                    case 6:
                        return in.readLong();
                    case 2:
                        return in.createByteArray();
                    case 3:
                    case 7:
                        return in.readString();
                    case 4:
                        return in.readBundle(loader);
                    case 5:
                        return in.readInt();
                    default:
                        return null;
                }
            case 6:
                if (id != 1) {
                    return null;
                }
                // A count of 0 gives an empty list; each int is boxed as it is added.
                int count = in.readInt();
                ArrayList list = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    list.add(in.readInt());
                }
                return list;
            case 7:
                return id == 1 ? in.readArrayList(loader) : null;
            case 8:
                // All three AppInfoParcel fields are strings, so ids 1 to 3 are read the same way.
                return id <= 3 ? in.readString() : null;
            default:
                return null;
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Kind 8, for example, gives an AppInfoParcel[] of the requested size.
        return (Object[]) Array.newInstance(TYPES[kind], size);
    }
}
