/*
 * The constructor creates all four components at once, so each field is non-null until something
 * assigns null to it. Both static checks test only for null: they throw IllegalStateException on
 * null and return quietly otherwise, differing in message alone.
 */
package app.measurement;

/**
 * Holds the service's components, which ServiceAccessor hands out through the checks below.
 */
public final class AppMeasurementService {

    public EventStore eventStore;
    public ConfigStore configStore;
    public DataSource dataSource;
    public Scheduler scheduler;

    public AppMeasurementService() {
        eventStore = new EventStore();
        configStore = new ConfigStore();
        dataSource = new DataSource();
        scheduler = new Scheduler();
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
