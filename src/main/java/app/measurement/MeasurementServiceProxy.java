/*
 * Client-side Binder stub for a remote measurement service. Every method builds a request Parcel
 * from b() and writes its arguments in a fixed order. Methods with no result hand the Parcel to L
 * with an integer specific to that method. Methods that return a value use K instead, read the
 * result from the Parcel it returns, then recycle that Parcel. All of these integers are distinct,
 * and both they and the write order must match what the receiving side reads.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy for the IMeasurementService interface.
 */
public final class MeasurementServiceProxy extends e0_2 implements MeasurementServiceInterface {

    public MeasurementServiceProxy(IBinder remote) {
        // The descriptor string names the interface to the service side and must match it exactly.
        super(remote,
              "com.google.android.gms.measurement.internal.IMeasurementService",
              0);
    }

    @Override
    public void logEvent(EventParcel event, AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, event);
        g0_2.c(data, appInfo);
        L(data, 1);
    }

    @Override
    public void resetAnalyticsData(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 4);
    }

    @Override
    public void setMeasurementEnabled(long enabled, String appId, String origin, String name) {
        Parcel data = b();
        // Written as a raw long, so the receiver reads eight bytes here, not a flag.
        data.writeLong(enabled);
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(name);
        L(data, 10);
    }

    @Override
    public List getConditionalUserProperties(String origin, String name, String key) {
        Parcel data = b();
        data.writeString(null);
        data.writeString(name);
        data.writeString(key);
        Parcel reply = K(data, 17);
        // Each element is rebuilt with ConditionalUserPropertyParcel.CREATOR. The list must be
        // complete before recycle, which returns the reply Parcel for reuse.
        ArrayList list = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public List getConditionalUserPropertiesForApp(String origin, String name, AppInfoParcel appInfo) {
        Parcel data = b();
        data.writeString(origin);
        data.writeString(name);
        g0_2.c(data, appInfo);
        Parcel reply = K(data, 16);
        ArrayList list = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public void initiateConsentAction(AppInfoParcel appInfo, Bundle extras, ConsentCallback callback) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        g0_2.c(data, extras);
        // The callback goes through g0_2.b, as the SettingsCallback does in runSettingsCallback,
        // while parcelable arguments go through g0_2.c.
        g0_2.b(data, callback);
        L(data, 31);
    }

    @Override
    public void setConditionalUserProperty(ConditionalUserPropertyParcel property, AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, property);
        g0_2.c(data, appInfo);
        L(data, 12);
    }

    @Override
    public void beginSession(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 25);
    }

    @Override
    public List queryEvents(Bundle params, AppInfoParcel appInfo) {
        Parcel data = b();
        // appInfo goes first, then params, the reverse of the parameter order; the order on the
        // wire is what the reader relies on.
        g0_2.c(data, appInfo);
        g0_2.c(data, params);
        Parcel reply = K(data, 24);
        // Elements are rebuilt with EventRecord.CREATOR before the reply is recycled.
        ArrayList list = reply.createTypedArrayList(EventRecord.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public void endSession(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 27);
    }

    @Override
    public void setUserProperty(UserPropertyParcel property, AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, property);
        g0_2.c(data, appInfo);
        L(data, 2);
    }

    @Override
    public void disconnectApp(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 6);
    }

    @Override
    public void resetUser(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 20);
    }

    @Override
    public byte[] getPayload(String origin, EventParcel event) {
        Parcel data = b();
        // The event is written before the origin string, again opposite to the parameter order.
        g0_2.c(data, event);
        data.writeString(origin);
        Parcel reply = K(data, 9);
        // createByteArray returns null when a null array was written, so callers can receive null
        // here.
        byte[] payload = reply.createByteArray();
        reply.recycle();
        return payload;
    }

    @Override
    public List getUserProperties(String origin, String name, String key, boolean testOnly) {
        Parcel data = b();
        data.writeString(null);
        data.writeString(name);
        data.writeString(key);
        // The boolean is sent as the int 1 or 0.
        data.writeInt(testOnly ? 1 : 0);
        Parcel reply = K(data, 15);
        ArrayList list = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public String getAppInstanceId(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        Parcel reply = K(data, 11);
        // The reply holds a single string, which is read before the Parcel is recycled.
        String token = reply.readString();
        reply.recycle();
        return token;
    }

    @Override
    public void uploadBatches(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 26);
    }

    @Override
    public void unregisterApp(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        L(data, 18);
    }

    @Override
    public BundleParcel fetchConfigBundle(AppInfoParcel appInfo) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        Parcel reply = K(data, 21);
        // The reply is decoded through g0_2.a with BundleParcel.CREATOR and cast back to
        // BundleParcel.
        BundleParcel result = (BundleParcel) g0_2.a(reply, BundleParcel.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public void registerTrigger(AppInfoParcel appInfo, TriggerParcel trigger) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        g0_2.c(data, trigger);
        L(data, 30);
    }

    @Override
    public void runSettingsCallback(AppInfoParcel appInfo, IntListParcel callback, SettingsCallback settingsCallback) {
        Parcel data = b();
        g0_2.c(data, appInfo);
        // After appInfo, the IntListParcel goes through g0_2.c and then the SettingsCallback
        // through g0_2.b, in that order.
        g0_2.c(data, callback);
        g0_2.b(data, settingsCallback);
        L(data, 29);
    }

    @Override
    public List getUserPropertiesFiltered(String appId, String name, boolean testOnly, AppInfoParcel appInfo) {
        Parcel data = b();
        data.writeString(appId);
        data.writeString(name);
        data.writeInt(testOnly ? 1 : 0);
        g0_2.c(data, appInfo);
        Parcel reply = K(data, 14);
        ArrayList list = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public void setDefaultParameters(Bundle params, AppInfoParcel appInfo) {
        Parcel data = b();
        // params comes before appInfo here, while queryEvents writes the two the other way round.
        g0_2.c(data, params);
        g0_2.c(data, appInfo);
        L(data, 19);
    }
}
