package state

/** A state that a versioned holder keeps; see DelegatingHandler.updateState for how kinds replace each other. */
abstract class State(val version: Int)
