// Stand-in for Google Play services' measurement service, which can't be had here: a Binder that
// reads each call the way MeasurementServiceProxy writes it, keeps it, and answers from what the
// other calls gave it.
package com.google.android.gms.measurement.internal;

import android.os.*;
import app.measurement.*;
import com.google.android.gms.internal.measurement.g0_2;

import java.util.*;

public final class MeasurementServiceStub extends Binder {

    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    /** Each call's code, and its arguments in wire order, as they arrived. */
    public final List<Integer> codes = new ArrayList<>();
    public final List<Object[]> arguments = new ArrayList<>();

    private final Map<String, String> instanceIds = new HashMap<>();
    private final List<UserPropertyParcel> userProperties = new ArrayList<>();
    private final List<ConditionalUserPropertyParcel> conditionalProperties = new ArrayList<>();
    private final List<EventRecord> events = new ArrayList<>();
    private Bundle defaultParameters;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(DESCRIPTOR);
        Object[] args;
        switch (code) {
            case 1:
            case 9:
                args = new Object[] {g0_2.a(data, EventParcel.CREATOR),
                        code == 1 ? g0_2.a(data, AppInfoParcel.CREATOR) : data.readString()};
                break;
            case 2:
                args = new Object[] {g0_2.a(data, UserPropertyParcel.CREATOR), appInfo(data)};
                userProperties.add((UserPropertyParcel) args[0]);
                break;
            case 10:
                args = new Object[] {data.readLong(), data.readString(), data.readString(), data.readString()};
                break;
            case 12:
                args = new Object[] {g0_2.a(data, ConditionalUserPropertyParcel.CREATOR), appInfo(data)};
                conditionalProperties.add((ConditionalUserPropertyParcel) args[0]);
                break;
            case 14:
                args = new Object[] {data.readString(), data.readString(), data.readInt(), appInfo(data)};
                break;
            case 15:
                args = new Object[] {data.readString(), data.readString(), data.readString(), data.readInt()};
                break;
            case 16:
            case 17:
                args = new Object[] {data.readString(), data.readString(),
                        code == 16 ? appInfo(data) : data.readString()};
                break;
            case 19:
                args = new Object[] {g0_2.a(data, Bundle.CREATOR), appInfo(data)};
                defaultParameters = (Bundle) args[0];
                break;
            case 24:
                args = new Object[] {appInfo(data), g0_2.a(data, Bundle.CREATOR)};
                break;
            case 29:
                args = new Object[] {appInfo(data), g0_2.a(data, IntListParcel.CREATOR), data.readStrongBinder()};
                break;
            case 30:
                args = new Object[] {appInfo(data), g0_2.a(data, TriggerParcel.CREATOR)};
                break;
            case 31:
                args = new Object[] {appInfo(data), g0_2.a(data, Bundle.CREATOR), data.readStrongBinder()};
                break;
            default:
                args = new Object[] {appInfo(data)};
        }
        codes.add(code);
        arguments.add(args);
        reply.writeNoException();
        switch (code) {
            case 1:
                events.add(new EventRecord());
                break;
            case 9:
                reply.writeByteArray(marshall((EventParcel) args[0]));
                break;
            case 11:
                AppInfoParcel appInfo = (AppInfoParcel) args[0];
                reply.writeString(appInfo.appInstanceId != null ? appInfo.appInstanceId
                        : instanceIds.computeIfAbsent(appInfo.appId, id -> UUID.randomUUID().toString()));
                break;
            case 14:
            case 15:
                reply.writeTypedList(userProperties);
                break;
            case 16:
            case 17:
                reply.writeTypedList(conditionalProperties);
                break;
            case 21:
                g0_2.c(reply, defaultParameters == null ? null : new BundleParcel(defaultParameters));
                break;
            case 24:
                reply.writeTypedList(events);
                break;
            default:
                break;
        }
        return true;
    }

    private static AppInfoParcel appInfo(Parcel data) {
        return (AppInfoParcel) g0_2.a(data, AppInfoParcel.CREATOR);
    }

    private static byte[] marshall(EventParcel event) {
        if (event == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
