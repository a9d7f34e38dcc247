/*
 * CREATOR kind 9 makes ParcelCreatorFactory read every field as null and build a new empty
 * instance.
 */
package app.measurement;

import android.os.Parcelable;
import parcel.AbstractParcelable;

/** Nothing in the code sets or reads a field of it: it travels as an empty object. */
public final class EventParcel extends AbstractParcelable {

    public static final Parcelable.Creator<EventParcel> CREATOR =
            new ParcelCreatorFactory(9);
}
