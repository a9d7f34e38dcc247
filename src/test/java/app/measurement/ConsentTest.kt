/*
 * Checks that ConsentHost, once connected to MeasurementServiceStub, turns each ConsentSender run
 * into a binder call carrying the app id. It counts only the calls that reach the service and logs
 * the ones that fail. It also checks that MeasurementServiceProxy's calls arrive with their values
 * and get their replies.
 */
package app.measurement

import android.content.ComponentName
import android.os.*
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.measurement.internal.MeasurementServiceStub
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val service = MeasurementServiceStub()
    private val host = ConsentHost(AppMeasurementConfig(RuntimeEnvironment.getApplication(), c1_2().apply { p = "app.id" }, 0L))

    /**
     * One sender per type, each run at once against host in the order given.
     */
    private fun send(vararg types: Int) = types.forEach { ConsentSender(it).apply { service = host }.run() }

    private fun errors() = ShadowLog.getLogsForTag("AppMeasurement").map { it.msg }

    @Test
    fun consentReachesTheServiceUnderItsCode() {
        host.onServiceConnected(ComponentName("a", "b"), service)
        send(0, 1)
        // Type 0 arrives as code 26 and type 1 as code 25.
        assertEquals(listOf(26, 25), service.codes)
        assertEquals(listOf("app.id", "app.id"), service.arguments.map { (it[0] as AppInfoParcel).appId })
        assertEquals(2, host.settingsSent)
    }

    @Test
    fun failuresAreLoggedAndNotCounted() {
        // Type 0 is sent before any connection and logs the Dma message. Type 1 then meets a
        // binder that throws DeadObjectException, so settingsSent stays 0.
        send(0)
        host.onServiceConnected(ComponentName("a", "b"), object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw DeadObjectException()
        })
        send(1)
        assertEquals("Failed to send Dma consent settings to service", errors()[0])
        assertTrue(errors()[1].startsWith("Failed to send storage consent settings to the service: android.os.DeadObjectException"))
        assertEquals(0, host.settingsSent)
    }

    @Test
    fun proxyCallsCarryTheirValuesAndReplies() {
        val proxy = MeasurementServiceProxy(service)
        val appInfo = host.buildAppInfo(false)
        proxy.setDefaultParameters(Bundle().apply { putInt("n", 5) }, appInfo)
        assertEquals(5, proxy.fetchConfigBundle(appInfo).bundle.getInt("n"))
        proxy.setMeasurementEnabled(1L, "app.id", "origin", "name")
        // The third call, setMeasurementEnabled, has its four values kept in wire order.
        assertEquals(listOf(1L, "app.id", "origin", "name"), service.arguments[2].toList())
    }
}
