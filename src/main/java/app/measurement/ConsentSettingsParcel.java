/*
 * Wraps a raw List as a Parcelable whose writeToParcel hands the whole list to a_2.I as field 1,
 * between a_2.J and a_2.K.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;
import parcel.AbstractParcelable;

import java.util.List;

/**
 * ConsentSettingsParcel -- Parcelable wrapper for a list.
 */
public final class ConsentSettingsParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ConsentSettingsParcel> CREATOR =
        new ParcelCreatorFactory(7);

    /**
     * Stored as passed, not copied, so changes the caller makes later show up in what gets
     * written.
     */
    public final List consentSettings;

    public ConsentSettingsParcel(List consentSettings) {
        this.consentSettings = consentSettings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = a_2.J(dest, 20293);
        a_2.I(dest, 1, consentSettings);
        a_2.K(dest, start);
    }
}
