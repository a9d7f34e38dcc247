package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder callback that receives a list of results.
 */
public interface ConsentCallback extends IInterface {

    /**
     * Binder call. The element type of settingsList is not fixed here.
     */
    void onConsentSettings(List settingsList) throws RemoteException;
}
