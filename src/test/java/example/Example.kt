/*
 * Runs the pieces together. It binds ConsentHost to MeasurementServiceStub through Robolectric,
 * sends both consent types and prints the codes and app ids received. It then encodes the host's
 * app info as JSON with one object encoder, and prints which version a kind 28 DelegatingHandler
 * keeps after two states.
 */
package example

import android.content.*
import android.os.Looper
import app.components.DelegatingHandler
import app.measurement.*
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.measurement.internal.MeasurementServiceStub
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import state.VersionedState

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val measurement = MeasurementServiceStub()
        val component = ComponentName(app, "MeasurementService")
        // bindService for this component now gets this binder. The host only connects once the
        // main looper has idled, which must happen before sending.
        shadowOf(app).setComponentNameAndServiceForBindService(component, measurement)
        val host = ConsentHost(AppMeasurementConfig(app, c1_2().apply { p = "com.example"; n = "1.0" }, 0L))
        app.bindService(Intent().setComponent(component), host, Context.BIND_AUTO_CREATE)
        shadowOf(Looper.getMainLooper()).idle()
        for (type in 0..1) ConsentSender(type).apply { service = host }.run()
        println("service got codes ${measurement.codes} for ${measurement.arguments.map { (it[0] as AppInfoParcel).appId }}")

        val builder = JsonDataEncoderBuilder()
        builder.objectEncoders[AppInfoParcel::class.java] =
            ObjectEncoder<AppInfoParcel> { info, context -> context.add("appId", info.appId).add("appVersion", info.appVersion) }
        println("JSON: " + DelegatingHandler(0, builder).encode(host.buildAppInfo(false)))

        val states = DelegatingHandler(28)
        states.updateState(VersionedState(2))
        // Version 1 arrives after version 2, so the printed version shows whether an older state
        // replaces a newer one.
        states.updateState(VersionedState(1))
        println("state version: " + states.getCurrentState()?.version)
    }
}
