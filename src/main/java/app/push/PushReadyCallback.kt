/*
 * Resumes a waiting coroutine with the push module's profile id once the module is ready.
 */
package app.push

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PushReadyCallback(private val continuation: CancellableContinuation<String?>) :
    PushModuleReadyListener {
    override fun ready(it: PushModuleInterface) {
        // This skips continuations that have already finished, such as one awaitReady resumed with
        // null, because resuming twice throws.
        if (continuation.isCompleted) return
        val id = it.moduleIdentity.profileId
        continuation.resume(id)
    }
}
