/*
 * Keeps the application Context and, when a c1_2 is given, copies six of its fields and one bundle
 * flag into public fields. Without one, the strings stay null, installTime stays 0,
 * collectionEnabled stays true and dataCollectionDefault stays null.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;
import com.google.android.gms.internal.measurement.c1_2;
import util.Preconditions;

/**
 * AppMeasurementConfig -- app settings, optionally taken from
 * initialization parameters.
 */
public final class AppMeasurementConfig {

    public final Context context;
    public c1_2 remoteConfig;
    public final Long sessionTimestamp;
    public long installTime;
    public String appId;
    public String appInstanceId;
    public String appVersion;
    /**
     * Null unless the c1_2 carries a non-null bundle in q; a bundle without the key yields true.
     */
    public Boolean dataCollectionDefault;
    public boolean collectionEnabled = true;
    public String appName;

    public AppMeasurementConfig(Context context, c1_2 remoteConfig, Long sessionTimestamp) {
        Preconditions.checkNotNull(context);
        // The application context is kept instead of the caller's, so this object does not hold on
        // to a shorter-lived context such as an Activity.
        Context app = context.getApplicationContext();
        Preconditions.checkNotNull(app);
        this.context = app;
        this.sessionTimestamp = sessionTimestamp;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            appId = remoteConfig.p;
            appInstanceId = remoteConfig.o;
            appVersion = remoteConfig.n;
            collectionEnabled = remoteConfig.m;
            installTime = remoteConfig.l;
            appName = remoteConfig.r;
            BaseBundle rcBundle = remoteConfig.q;
            if (rcBundle != null) {
                dataCollectionDefault = rcBundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
