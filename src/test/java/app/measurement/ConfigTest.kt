/*
 * Checks three things: that AppMeasurementConfig takes its settings from c1_2 and falls back when
 * given none, that ConfigRunnable stores its arguments in a ConfigStore, and that ServiceAccessor
 * passes on a service's components but throws once one of them is null.
 */
package app.measurement

import android.os.Bundle
import com.google.android.gms.internal.measurement.c1_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    // The 1L argument does not become installTime when params are given, since the first test
    // reads 5L from l.
    private fun config(params: c1_2?) = AppMeasurementConfig(RuntimeEnvironment.getApplication(), params, 1L)

    @Test
    fun settingsComeFromTheParams() {
        val params = c1_2().apply {
            l = 5L; n = "1.0"; o = "inst"; p = "app.id"; r = "App"
            q = Bundle().apply { putBoolean("dataCollectionDefaultEnabled", false) }
        }
        val config = config(params)
        // m is left false, so collectionEnabled is false. The false flag in q gives a false
        // dataCollectionDefault.
        assertEquals(listOf(5L, "1.0", "inst", "app.id", "App", false, false),
            listOf(config.installTime, config.appVersion, config.appInstanceId, config.appId, config.appName,
                config.collectionEnabled, config.dataCollectionDefault))
        // A Bundle without the key gives true. Null params give collectionEnabled true and
        // dataCollectionDefault null.
        assertEquals(true, config(c1_2().apply { q = Bundle() }).dataCollectionDefault)
        val defaults = config(null)
        assertTrue(defaults.collectionEnabled)
        assertNull(defaults.dataCollectionDefault)
        assertSame(RuntimeEnvironment.getApplication(), defaults.context)
    }

    @Test(expected = NullPointerException::class)
    fun aNullContextIsRefused() {
        AppMeasurementConfig(null, null, 1L)
    }

    @Test
    fun configRunnableAppliesItsRecords() {
        val store = ConfigStore()
        val first = ConfigRecord()
        val second = ConfigRecord()
        ConfigRunnable(store, first, second, 3L, true).run()
        // The records land as previous and then current, and extras is left null.
        assertEquals(listOf(first, second, 3L, true, null), listOf(store.previous, store.current, store.timestamp, store.flag, store.extras))
    }

    @Test
    fun accessorHandsOutCheckedComponents() {
        val service = AppMeasurementService()
        val accessor = object : ServiceAccessor(service) {}
        assertEquals(listOf(service.eventStore, service.configStore, service.dataSource),
            listOf(accessor.eventStore, accessor.configStore, accessor.dataSource))
        accessor.start()
        assertTrue(service.scheduler.started)
        service.configStore = null
        service.scheduler = null
        assertEquals("Component not created", runCatching { accessor.configStore }.exceptionOrNull()?.message)
        assertEquals("Component not initialized", runCatching { accessor.start() }.exceptionOrNull()?.message)
    }
}
