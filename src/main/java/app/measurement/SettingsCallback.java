package app.measurement;

import android.os.IInterface;

/**
 * Binder callback handed to runSettingsCallback; nothing calls a method of it.
 */
public interface SettingsCallback extends IInterface {
}
