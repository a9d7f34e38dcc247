/*
 * Wraps one Bundle as a Parcelable: writeToParcel writes it as field 1 with a_2.C, and the value
 * a_2.J returns is handed back to a_2.K once the field is written.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;
import parcel.AbstractParcelable;

public final class BundleParcel extends AbstractParcelable {

    public static final Parcelable.Creator<BundleParcel> CREATOR =
            new ParcelCreatorFactory(1);

    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = a_2.J(out, 20293);
        a_2.C(out, 1, bundle);
        a_2.K(out, start);
    }
}
