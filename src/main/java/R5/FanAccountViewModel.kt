/*
 * Each call logs a screen view named fan_account, with no category, through AnalyticsManager.
 */
package R5

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel

/** The fan account entry's view model: reports that the fan account was reached. */
class FanAccountViewModel(private val analyticsManager: AnalyticsManager) : ViewModel() {

    fun onFanEvent() {
        analyticsManager.trackScreen("fan_account", null)
    }
}
