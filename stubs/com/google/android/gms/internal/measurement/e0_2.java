// Stand-in for the binder-proxy base that the app's build bundled under this obfuscated name.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class e0_2 implements IInterface {

    private final IBinder remote;
    private final String descriptor;
    private final int flags;

    public e0_2(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new request with the interface token written. */
    protected final Parcel b() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under code and returns the reply, whose exception, if any, is thrown. */
    protected final Parcel K(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, flags);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            // The proxy's methods declare no RemoteException: it reaches the caller unwrapped.
            throw e0_2.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends data under code and drops the reply. */
    protected final void L(Parcel data, int code) {
        K(data, code).recycle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
