/*
 * Wraps a collector behind two checks, each of which throws IllegalStateException. Once
 * releaseIntercepted has run, every emit fails, and an emit whose coroutine context differs from
 * collectContext also fails. Release is one-way.
 */
package flowimpl

import flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Passes values on to collector only while they are emitted from collectContext, the context that
 * collect runs in, and only until releaseIntercepted().
 */
class SafeCollector(
    private val collector: FlowCollector,
    private val collectContext: CoroutineContext
) : FlowCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emission after the flow's collect has returned" }
        // The check compares contexts by equality, so a context with a different dispatcher or Job
        // fails it.
        check(coroutineContext == collectContext) { "Emission from another context than the collector's" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
