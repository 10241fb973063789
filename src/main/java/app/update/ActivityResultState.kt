/*
 * Wraps an ActivityResult as an UpdateState with a short Result string form.
 */
package app.update

import androidx.activity.result.ActivityResult

data class ActivityResultState(val activityResult: ActivityResult) : UpdateState {
    override fun toString(): String = "Result(activityResult=$activityResult)"
}
