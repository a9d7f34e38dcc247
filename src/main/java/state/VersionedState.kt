package state

/** Only a state of a higher version replaces it. */
class VersionedState(version: Int) : State(version)
