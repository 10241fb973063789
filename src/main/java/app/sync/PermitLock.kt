/*
 * Suspends each caller in acquire until one of a limited number of permits is free.
 */
package app.sync

/** Limits how many callers run a section at once; acquire suspends until a permit is free. */
interface PermitLock {
    suspend fun acquire()
}
