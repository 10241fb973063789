/*
 * Runs decoding only while a permit from the shared lock is held, and releases the permit even
 * when the block throws.
 */
package app.imagedecode

import app.common.CapturingLambda
import app.coroutines.CoroutineLauncher
import app.request.RequestOptions
import app.sync.PermitLock
import app.sync.PermitLockImpl

class LockedDecoder(
    val source: ImageSource,
    val options: RequestOptions,
    val lock: PermitLock,
    val delegate: DecodeStrategy,
) : Decoder {

    override suspend fun decode(): DecodeResult {
        // Acquiring before the try means a failed acquire never releases a permit.
        lock.acquire()
        try {
            // Runs this decoder's block while the permit is held
            return CoroutineLauncher.runBlock(CapturingLambda(9, this)) as DecodeResult
        } finally {
            (lock as PermitLockImpl).release()
        }
    }
}
