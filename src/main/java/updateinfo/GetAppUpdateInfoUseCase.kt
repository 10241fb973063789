/*
 * Turns the Play Core task into a suspend call: the coroutine resumes with the result when the
 * task succeeds, and with null when it fails or is cancelled.
 */
package updateinfo

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the store for the app's update state; null when the store can't answer. */
class GetAppUpdateInfoUseCase(private val appUpdateManager: AppUpdateManager) {

    suspend operator fun invoke(): AppUpdateInfo? = suspendCancellableCoroutine { continuation ->
        appUpdateManager.appUpdateInfo.addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
    }
}
