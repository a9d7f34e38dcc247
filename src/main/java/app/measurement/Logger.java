/*
 * Writes every message at error level under the tag AppMeasurement. log(detail, message) appends
 * the detail after a colon, so log(3, "Bad") writes "Bad: 3".
 */
package app.measurement;

import android.util.Log;

/**
 * Writes the measurement code's messages to the Android log as errors.
 */
public final class Logger {

    private static final String TAG = "AppMeasurement";

    /** Only errors are logged, so the error channel is the logger itself. */
    public final Logger error = this;

    public void log(String message) {
        Log.e(TAG, message);
    }

    public void log(Object detail, String message) {
        Log.e(TAG, message + ": " + detail);
    }
}
