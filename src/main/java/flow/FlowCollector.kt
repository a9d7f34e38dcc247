/*
 * Takes values one at a time through emit, which may suspend.
 */
package flow

interface FlowCollector {
    suspend fun emit(value: Any?)
}
