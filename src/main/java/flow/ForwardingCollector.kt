/*
 * emit ignores kind, and every value goes downstream unchanged and in order.
 */
package flow

/** Passes each value on to downstream. */
class ForwardingCollector(val kind: Int, private val downstream: FlowCollector) : FlowCollector {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
