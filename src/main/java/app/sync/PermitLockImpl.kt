/*
 * Backs PermitLock with a coroutine Semaphore: each acquire takes a permit, and release, called
 * afterwards, gives it back.
 */
package app.sync

import kotlinx.coroutines.sync.Semaphore

/** A [PermitLock] of [permits] permits; each acquire is given back with release. */
class PermitLockImpl(permits: Int) : PermitLock {
    private val semaphore = Semaphore(permits)

    override suspend fun acquire() = semaphore.acquire()

    fun release() = semaphore.release()
}
