/*
 * The private constructor makes INSTANCE the only InitialState, so identity comparisons hold.
 */
package state

/** The state a holder starts in, version 0; any new state replaces it. */
class InitialState private constructor() : State(0) {
    companion object {
        @JvmField
        val INSTANCE = InitialState()
    }
}
