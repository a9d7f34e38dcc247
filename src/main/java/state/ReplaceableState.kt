package state

/** Any new state replaces it. */
class ReplaceableState(version: Int) : State(version)
