/*
 * Robolectric tests of DelegatingHandler built with kind 0 around different delegates. Each test
 * checks which delegate call a given handler call turns into. Listener and Client append every
 * call they receive to calls, so each test compares calls against the expected sequence, in order.
 */
package app.components

import android.content.*
import android.content.pm.ServiceInfo
import android.os.*
import android.util.Log
import androidx.lifecycle.d1_2
import androidx.profileinstaller.ProfileInstallReceiver
import api.*
import client.*
import common.ConnectionResult
import holders.ValueHolder
import java.io.IOException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private val calls = ArrayList<Any?>()
    private val app = RuntimeEnvironment.getApplication()

    private inner class Listener : ApiConnectionCallbacks, ApiConnectionFailedListener, ClientConnectionFailedListener {
        override fun onConnected() { calls.add("connected") }
        override fun onConnectionSuspended(cause: Int) { calls.add(cause) }
        override fun onConnectionFailed(result: ConnectionResult) { calls.add(result) }
    }

    private inner class Client(override val connectionFailedListener: ClientConnectionFailedListener?) : BaseServiceClient {
        override fun getRemoteService(accessor: Any?, scopes: Set<*>) { calls.add(accessor to scopes) }
        override fun getScopes(): Set<*> = setOf("scope")
    }

    @Test
    fun connectionCallbacksReachTheListener() {
        // Listener serves both connection callback interfaces and the failure listener.
        val handler = DelegatingHandler(0, Listener())
        val failure = ConnectionResult(4)
        handler.onConnected()
        handler.onConnectionSuspended(3)
        handler.onConnectionFailed(failure)
        assertEquals(listOf("connected", 3, failure), calls)
    }

    @Test
    fun serviceEventsGetTheServiceOrTellTheFailure() {
        val failure = ConnectionResult(8)
        // Code 0 asks the client for its remote service, with a null accessor and the client's
        // scopes. Code 8 goes to the client's failure listener.
        DelegatingHandler(0, Client(Listener())).apply { onEventReceived(ConnectionResult(0)); onEventReceived(failure) }
        // With no failure listener the failure is dropped, so calls holds only one failure.
        DelegatingHandler(0, Client(null)).onEventReceived(failure)
        assertEquals(listOf(null to setOf("scope"), failure), calls)
    }

    @Test
    fun providerBuildsFromTheHeldContext() {
        // The object that get() returns must carry the held application as its context.
        assertSame(app, (DelegatingHandler(0, ValueHolder(app)).get() as d1_2).context)
    }

    @Test
    fun reportResultSetsTheBroadcastsCodeAndLogs() {
        val error = IOException("disk")
        app.registerReceiver(object : ProfileInstallReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Two results are reported in one receive. The ordered broadcast's final receiver
                // must see 7, so the later code wins.
                DelegatingHandler(0, this).apply { reportResult(9, null); reportResult(7, error) }
            }
        }, IntentFilter("profile"), Context.RECEIVER_EXPORTED)
        app.sendOrderedBroadcast(Intent("profile"), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { calls.add(resultCode) }
        }, null, 0, null, null)
        // Broadcasts are delivered on the main looper, which must run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7), calls)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Code 9 logs an empty debug line; code 7 logs an error with the IOException attached.
        assertEquals(listOf(Log.DEBUG to "", Log.ERROR to "RESULT_IO_EXCEPTION"), logs.map { it.type to it.msg })
        assertSame(error, logs[1].throwable)
    }

    @Test
    fun discoverRegistrarsReadsTheServicesMetadata() {
        // The service is registered under this test class's name, which is the class the handler
        // holds; before that registration, discovery finds nothing.
        val handler = DelegatingHandler(0, CallbacksTest::class.java)
        assertEquals(emptyList<String>(), handler.discoverRegistrars(app))
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = CallbacksTest::class.java.name
            metaData = Bundle().apply {
                // Only the key with the components prefix and the registrar value counts, and its
                // prefix is stripped, leaving a.Registrar.
                putString("com.google.firebase.components:a.Registrar", "com.google.firebase.components.ComponentRegistrar")
                putString("com.google.firebase.components:b.Other", "other")
                putString("unrelated", "com.google.firebase.components.ComponentRegistrar")
            }
        })
        assertEquals(listOf("a.Registrar"), handler.discoverRegistrars(app))
    }
}
