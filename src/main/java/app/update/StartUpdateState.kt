/*
 * Carries a launcher for an IntentSenderRequest as an UpdateState, printed as
 * StartUpdate(launcher=...).
 */
package app.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

data class StartUpdateState(val launcher: ActivityResultLauncher<IntentSenderRequest>) : UpdateState {
    override fun toString(): String = "StartUpdate(launcher=$launcher)"
}
