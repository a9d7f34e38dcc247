// Stand-in for the parcel helpers that the app's build bundled under this obfuscated name.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class g0_2 {

    private g0_2() {
    }

    /** Reads a parcelable written by c: a 0 for null, else 1 and the object. */
    public static Object a(Parcel in, Parcelable.Creator creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    public static void b(Parcel out, IInterface value) {
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void c(Parcel out, Parcelable value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            value.writeToParcel(out, 0);
        }
    }
}
