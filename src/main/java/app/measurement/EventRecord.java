/*
 * CREATOR kind 12 makes ParcelCreatorFactory read every field as null and build a new empty
 * instance.
 */
package app.measurement;

import android.os.Parcelable;
import parcel.AbstractParcelable;

/** Nothing in the code sets or reads a field of it: it travels as an empty object. */
public final class EventRecord extends AbstractParcelable {

    public static final Parcelable.Creator<EventRecord> CREATOR =
            new ParcelCreatorFactory(12);
}
