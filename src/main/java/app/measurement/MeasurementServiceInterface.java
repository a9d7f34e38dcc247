/*
 * Lists the calls the measurement service answers over binder. Each can throw RemoteException when
 * the call across processes fails. Most pass an AppInfoParcel, built as ConsentHost.buildAppInfo
 * does, to say which app is asking. Parcel arguments and results travel in the layout that
 * ParcelCreatorFactory reads.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The measurement service's binder interface, as MeasurementServiceProxy calls it.
 */
public interface MeasurementServiceInterface extends IInterface {

    void logEvent(EventParcel event, AppInfoParcel appInfo) throws RemoteException;

    void resetAnalyticsData(AppInfoParcel appInfo) throws RemoteException;

    void setMeasurementEnabled(long enabled, String appId, String origin, String name) throws RemoteException;

    /**
     * Lists come back raw, so callers cast their elements.
     */
    List getConditionalUserProperties(String origin, String name, String key) throws RemoteException;

    List getConditionalUserPropertiesForApp(String origin, String name, AppInfoParcel appInfo) throws RemoteException;

    void initiateConsentAction(AppInfoParcel appInfo, Bundle extras, ConsentCallback callback) throws RemoteException;

    void setConditionalUserProperty(ConditionalUserPropertyParcel property, AppInfoParcel appInfo) throws RemoteException;

    void beginSession(AppInfoParcel appInfo) throws RemoteException;

    List queryEvents(Bundle params, AppInfoParcel appInfo) throws RemoteException;

    void endSession(AppInfoParcel appInfo) throws RemoteException;

    void setUserProperty(UserPropertyParcel property, AppInfoParcel appInfo) throws RemoteException;

    void disconnectApp(AppInfoParcel appInfo) throws RemoteException;

    void resetUser(AppInfoParcel appInfo) throws RemoteException;

    /**
     * Unlike most calls, this one takes no AppInfoParcel, only an origin and an event.
     */
    byte[] getPayload(String origin, EventParcel event) throws RemoteException;

    List getUserProperties(String origin, String name, String key, boolean testOnly) throws RemoteException;

    String getAppInstanceId(AppInfoParcel appInfo) throws RemoteException;

    void uploadBatches(AppInfoParcel appInfo) throws RemoteException;

    void unregisterApp(AppInfoParcel appInfo) throws RemoteException;

    /**
     * ParcelCreatorFactory builds the BundleParcel from one Bundle in field 1.
     */
    BundleParcel fetchConfigBundle(AppInfoParcel appInfo) throws RemoteException;

    void registerTrigger(AppInfoParcel appInfo, TriggerParcel trigger) throws RemoteException;

    /**
     * ParcelCreatorFactory reads an IntListParcel back as a count followed by that many ints.
     */
    void runSettingsCallback(AppInfoParcel appInfo, IntListParcel callback, SettingsCallback settingsCallback) throws RemoteException;

    List getUserPropertiesFiltered(String appId, String name, boolean testOnly, AppInfoParcel appInfo) throws RemoteException;

    void setDefaultParameters(Bundle params, AppInfoParcel appInfo) throws RemoteException;
}
