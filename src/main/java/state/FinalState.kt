package state

/** Never replaced. */
class FinalState(version: Int) : State(version)
