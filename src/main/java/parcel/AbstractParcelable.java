/*
 * describeContents reports no special contents such as file descriptors. Subclasses with fields
 * override writeToParcel, as AppInfoParcel does, and the rest inherit an object with no fields.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

/**
 * Base of the safe parcels. A parcel with no fields of its own writes an empty object.
 */
public abstract class AbstractParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        a_2.K(out, a_2.J(out, 20293));
    }
}
