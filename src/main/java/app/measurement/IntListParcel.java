/*
 * Wraps a list of Integer codes as a Parcelable. fromCodes maps each int through IntCodes.toCode,
 * and writeToParcel writes field 1 as a count followed by one int per element, or omits field 1
 * when the list is null.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;
import parcel.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * IntListParcel -- Parcelable wrapper for List<Integer>.
 */
public final class IntListParcel extends AbstractParcelable {

    public static final Parcelable.Creator<IntListParcel> CREATOR =
        new ParcelCreatorFactory(6);

    public final List values;

    public IntListParcel(ArrayList list) {
        values = list;
    }

    public static IntListParcel fromCodes(int... codes) {
        ArrayList list = new ArrayList(codes.length);
        for (int code : codes) {
            // Order is kept: fromCodes(a, b) yields [toCode(a), toCode(b)], and a call with no
            // arguments yields an empty list that is written as count 0.
            list.add(Integer.valueOf(IntCodes.toCode(code)));
        }
        return new IntListParcel(list);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = a_2.J(dest, 20293);
        if (values != null) {
            int listStart = a_2.J(dest, 1);
            int size = values.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                // Every element must be a non-null Integer, or the cast or the unboxing throws.
                dest.writeInt(((Integer) values.get(i)).intValue());
            }
            a_2.K(dest, listStart);
        }
        a_2.K(dest, start);
    }
}
