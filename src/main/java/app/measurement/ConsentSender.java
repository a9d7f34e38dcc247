/*
 * Sends consent settings to the remote measurement service as a Runnable. A consentType of 0 calls
 * uploadBatches, and any other value, for example 1 or 7, calls beginSession; each gets an
 * AppInfoParcel from service.buildAppInfo(false). On success service.onSettingsSent runs. A null
 * remote or a RemoteException is logged instead, and onSettingsSent is then skipped.
 */
package app.measurement;

import android.os.RemoteException;

public final class ConsentSender implements Runnable {
    public final int consentType;
    /**
     * The constructor does not set this field, so it must be assigned before run; otherwise
     * reading measurementService throws NullPointerException.
     */
    public ConsentHost service;

    public ConsentSender(int consentType) {
        this.consentType = consentType;
    }

    @Override
    public void run() {
        switch (consentType) {
            case 0:
                ConsentHost service = this.service;
                MeasurementServiceInterface remote = service.measurementService;
                if (remote == null) {
                    service.getLogger().error.log("Failed to send Dma consent settings to service");
                    return;
                }
                try {
                    AppInfoParcel appInfo = service.buildAppInfo(false);
                    remote.uploadBatches(appInfo);
                    // Reached only if the remote call returned without throwing.
                    service.onSettingsSent();
                } catch (RemoteException e) {
                    service.getLogger().error.log(e, "Failed to send Dma consent settings to the service");
                }
                return;
            default:
                service = this.service;
                remote = service.measurementService;
                if (remote == null) {
                    service.getLogger().error.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    AppInfoParcel appInfo = service.buildAppInfo(false);
                    remote.beginSession(appInfo);
                    service.onSettingsSent();
                } catch (RemoteException e) {
                    service.getLogger().error.log(e, "Failed to send storage consent settings to the service");
                }
                return;
        }
    }
}
