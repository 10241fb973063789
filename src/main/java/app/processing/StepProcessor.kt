/*
 * A single suspending step whose untyped result the caller must cast.
 */
package app.processing

/** A step that runs as one suspended call; its result is handed back through the caller's continuation. */
interface StepProcessor {
    suspend fun process(): Any?
}
