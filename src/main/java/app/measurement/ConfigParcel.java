package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;
import parcel.AbstractParcelable;

/**
 * Field ids are part of the wire format. They are written 1 through 7 in id order, not declaration
 * order, and must stay stable.
 */
public final class ConfigParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ConfigParcel> CREATOR =
            new ParcelCreatorFactory(5);

    public final long timestamp;   // field 1
    public final String origin;    // field 3
    public final Bundle extras;     // field 4
    public final int version;       // field 5
    public final long startTime;    // field 6
    public String token;            // field 7 (not final)
    public byte[] payload;          // field 2 (not final)

    /**
     * payload and token are not final, so whatever they hold when writeToParcel runs is what gets
     * written.
     */
    public ConfigParcel(long timestamp, byte[] payload, String origin,
                        Bundle extras, int version, long startTime, String token) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.origin = origin;
        this.extras = extras;
        this.version = version;
        this.startTime = startTime;
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = a_2.J(out, 20293);

        // Field 1: long timestamp (INT64)
        a_2.L(out, 1, 8);
        out.writeLong(timestamp);

        // Field 2: byte[] payload, skipped when null
        // Field 2 is left out entirely when payload is null, so readers must treat it as optional.
        if (payload != null) {
            int pos = a_2.J(out, 2);
            out.writeByteArray(payload);
            a_2.K(out, pos);
        }

        // Field 3: String origin (STR)
        a_2.G(out, 3, origin);

        // Field 4: Bundle extras (BNDL)
        a_2.C(out, 4, extras);

        // Field 5: int version (INT32)
        a_2.L(out, 5, 4);
        out.writeInt(version);

        // Field 6: long startTime (INT64)
        a_2.L(out, 6, 8);
        out.writeLong(startTime);

        // Field 7: String token (STR)
        a_2.G(out, 7, token);

        a_2.K(out, start);
    }
}
