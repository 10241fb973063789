/*
 * A read-only state contract; StateInfo is a marker with no members.
 */
package app.state

/** Something with a state to report, or none (null). */
interface StateHolder {
    val state: StateInfo?
}

/** A state a [StateHolder] reports. */
interface StateInfo
