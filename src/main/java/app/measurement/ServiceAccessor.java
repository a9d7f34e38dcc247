/*
 * Gives subclasses checked access to parts of the AppMeasurementService passed in as host. Each
 * getter reads one field and passes it to AppMeasurementService.checkInitialized before returning
 * it. start passes the scheduler to checkReady before calling the scheduler's own start.
 */
package app.measurement;

import core.AbstractAccessor;

public abstract class ServiceAccessor extends AbstractAccessor {

    public ServiceAccessor(AppMeasurementService appMeasurementService) {
        super(appMeasurementService);
    }


    public final EventStore getEventStore() {
        // host is cast on every call, so a host that is not an AppMeasurementService throws
        // ClassCastException.
        EventStore eventStore = ((AppMeasurementService) host).eventStore;
        AppMeasurementService.checkInitialized(eventStore);
        return eventStore;
    }

    public final ConfigStore getConfigStore() {
        ConfigStore configStore = ((AppMeasurementService) host).configStore;
        AppMeasurementService.checkInitialized(configStore);
        return configStore;
    }

    public final DataSource getDataSource() {
        DataSource dataSource = ((AppMeasurementService) host).dataSource;
        AppMeasurementService.checkInitialized(dataSource);
        return dataSource;
    }

    @Override
    public final void start() {
        AppMeasurementService service = (AppMeasurementService) host;
        Scheduler scheduler = service.scheduler;
        AppMeasurementService.checkReady(scheduler);
        scheduler.start();
    }
}
