/*
 * CREATOR kind 13 falls to ParcelCreatorFactory's default branch and gives a new empty instance.
 */
package app.measurement;

import android.os.Parcelable;
import parcel.AbstractParcelable;

/** Nothing in the code sets or reads a field of it: it travels as an empty object. */
public final class TriggerParcel extends AbstractParcelable {

    public static final Parcelable.Creator<TriggerParcel> CREATOR =
            new ParcelCreatorFactory(13);
}
