// Stand-in for the safe-parcel writer that the app's build bundled under this obfuscated name.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public final class a_2 {

    private a_2() {
    }

    /** Starts a field of variable size and returns the position after its size placeholder. */
    public static int J(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Ends the field started at start by writing its size into the placeholder. */
    public static void K(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** Writes the header of a field of fixed size. */
    public static void L(Parcel out, int id, int size) {
        // Sizes of 0xFFFF and up get no long header here, unlike the safe-parcel writer, which
        // then writes 0xFFFF0000 | id and the size.
        out.writeInt((size << 16) | id);
    }

    public static void G(Parcel out, int id, String value) {
        if (value != null) {
            int start = J(out, id);
            out.writeString(value);
            K(out, start);
        }
    }

    public static void C(Parcel out, int id, Bundle value) {
        if (value != null) {
            int start = J(out, id);
            out.writeBundle(value);
            K(out, start);
        }
    }

    public static void I(Parcel out, int id, List value) {
        if (value != null) {
            int start = J(out, id);
            out.writeList(value);
            K(out, start);
        }
    }
}
