/*
 * Carries an app's id, version and instance id across a binder call. writeToParcel writes them as
 * fields 1 to 3, and its CREATOR, kind 8, reads those ids back as strings in constructor order.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;
import parcel.AbstractParcelable;

public final class AppInfoParcel extends AbstractParcelable {

    public static final Parcelable.Creator<AppInfoParcel> CREATOR =
            new ParcelCreatorFactory(8);

    public final String appId;          // field 1
    public final String appVersion;     // field 2
    public final String appInstanceId;  // field 3

    public AppInfoParcel(String appId, String appVersion, String appInstanceId) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.appInstanceId = appInstanceId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The same header id, 20293, is what ParcelCreatorFactory checks before it reads any
        // field.
        int start = a_2.J(out, 20293);
        a_2.G(out, 1, appId);
        a_2.G(out, 2, appVersion);
        a_2.G(out, 3, appInstanceId);
        a_2.K(out, start);
    }
}
