/*
 * apply overwrites all five fields in one call, so each call replaces the whole stored config, a
 * null extras included, with nothing kept from the call before.
 */
package app.measurement;

import android.os.Bundle;

/**
 * Keeps the latest config that was applied to it.
 */
public final class ConfigStore {

    public ConfigRecord previous;
    public ConfigRecord current;
    public long timestamp;
    public boolean flag;
    public Bundle extras;

    public void apply(ConfigRecord previous, ConfigRecord current, long timestamp, boolean flag,
                      Bundle extras) {
        this.previous = previous;
        this.current = current;
        this.timestamp = timestamp;
        this.flag = flag;
        this.extras = extras;
    }
}
