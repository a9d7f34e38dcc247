/*
 * Fixes the arguments for one ConfigStore.apply call at construction, so whoever runs this
 * Runnable later applies exactly those records, timestamp and flag.
 */
package app.measurement;

/**
 * Passes two config records, a timestamp and a flag to ConfigStore.apply().
 */

public final class ConfigRunnable implements Runnable {
    public final ConfigRecord first;
    public final ConfigRecord second;
    public final long timestamp;
    public final boolean result;

    public final ConfigStore owner;

    public ConfigRunnable(ConfigStore configStore, ConfigRecord configRecord1,
                   ConfigRecord configRecord2, long timestamp, boolean result) {
        this.first = configRecord1;
        this.second = configRecord2;
        this.timestamp = timestamp;
        this.result = result;
        this.owner = configStore;
    }

    @Override
    public void run() {
        // The fifth argument is always null on this path.
        owner.apply(first, second, timestamp, result, null);
    }
}
