/*
 * Tests DelegatingHandler's flow kinds, its state replacement rules, its wrapping of the WebView
 * provider and filledRowCount. run starts a coroutine with an empty context and rethrows any
 * failure from the completion, so an exception inside the block reaches runCatching.
 */
package app.components

import flow.Flow
import flow.FlowCollector
import java.lang.reflect.InvocationHandler
import kotlin.coroutines.*
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.*

@RunWith(RobolectricTestRunner::class)
class FlowStateTest {
    private val values = ArrayList<Any?>()
    private val collector = object : FlowCollector {
        override suspend fun emit(value: Any?) { values.add(value) }
    }

    // Nothing here suspends, so the block runs to its end at once.
    private fun run(block: suspend () -> Unit) = block.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    @Test
    fun kindSixRunsItsBlockAndReleasesTheCollectorAfter() {
        var kept: FlowCollector? = null
        // The lambda constructor gives the kind six flow. The block runs with a collector that
        // forwards each value to the test's collector.
        run { DelegatingHandler { kept = it; it.emit(1); it.emit(2) }.collect(collector) }
        assertEquals(listOf(1, 2), values)
        // Emitting after collect has returned must throw IllegalStateException.
        assertEquals(IllegalStateException::class.java, runCatching { run { kept!!.emit(3) } }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun otherKindsForwardTheFlow() {
        val source = object : Flow {
            override suspend fun collect(collector: FlowCollector) { collector.emit("a") }
        }
        // Kind 1 collects source and passes its values straight through.
        run { DelegatingHandler(1, source).collect(collector) }
        assertEquals(listOf("a"), values)
    }

    // Stores stored first, then offers update, and returns whatever the handler keeps.
    private fun stateAfter(stored: State, update: State): State? =
        DelegatingHandler(28).apply { updateState(stored); updateState(update) }.getCurrentState()

    @Test
    fun updateStateFollowsTheStoredKind() {
        assertSame(InitialState.INSTANCE, DelegatingHandler(28).getCurrentState())
        val next = VersionedState(1)
        assertSame(next, stateAfter(ReplaceableState(5), next))
        val old = VersionedState(2)
        // A VersionedState holds its place against a lower version but yields to a higher one, as
        // version 0 does below.
        assertSame(old, stateAfter(old, next))
        assertSame(next, stateAfter(VersionedState(0), next))
        val final = FinalState(0)
        // A FinalState is never replaced.
        assertSame(final, stateAfter(final, next))
        val handler = DelegatingHandler(28)
        handler.updateState(object : State(1) {})
        // A stored State of a kind that updateState doesn't list makes the next update throw, so a
        // new State subclass needs its own branch.
        assertEquals(NoWhenBranchMatchedException::class.java, runCatching { handler.updateState(next) }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun webViewFactoryWrapsTheProvidersObjects() {
        val statics = InvocationHandler { _, method, _ -> "statics " + method.name }
        val provider = object : WebViewProviderFactoryBoundaryInterface {
            override fun getSupportedFeatures() = arrayOf("A", "B")
            override fun getStatics() = statics
            override fun getWebkitToCompatConverter() = statics
        }
        val handler = DelegatingHandler(0, provider)
        // toString on the returned proxy reaches the provider's InvocationHandler, which prefixes
        // the method name.
        assertEquals("statics toString", handler.getStatics().toString())
        assertArrayEquals(arrayOf("A", "B"), handler.getSupportedFeatures2())
    }

    @Test
    fun filledRowCountCountsFullRows() {
        // 5 and 2 must give 2: two full rows of 2, with 1 left over.
        assertEquals(2, DelegatingHandler.filledRowCount(5, 2))
    }
}
