/*
 * Serves as the ServiceConnection: onServiceConnected wraps the binder in a
 * MeasurementServiceProxy and onServiceDisconnected drops it. measurementService is therefore null
 * before the first connection and after any disconnect, and a sender has to check it first.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Holds the connection to the measurement service that ConsentSender sends through.
 */
public final class ConsentHost implements ServiceConnection {

    public final AppMeasurementConfig config;
    private final Logger logger = new Logger();
    public MeasurementServiceInterface measurementService;
    /** The sends that reached the service. */
    public int settingsSent;

    public ConsentHost(AppMeasurementConfig config) {
        this.config = config;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        measurementService = new MeasurementServiceProxy(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        measurementService = null;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Without the instance id, field 3 carries null; id and version always come from config.
     */
    public AppInfoParcel buildAppInfo(boolean withInstanceId) {
        return new AppInfoParcel(config.appId, config.appVersion,
                withInstanceId ? config.appInstanceId : null);
    }

    public void onSettingsSent() {
        // Only counts; nothing here reads or resets the count.
        settingsSent++;
    }
}
