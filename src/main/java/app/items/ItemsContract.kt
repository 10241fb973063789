/*
 * The refresh hub and the dispatcher are supplied by each implementation.
 */
package app.items

import app.config.BooleanSetting
import app.session2.SessionEventHub
import app.settings.ConfigEntryBase
import app.sync2.AdsProvider
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope

/** A view model of item screens: it reloads on the app's refresh notifications. */
interface ItemsContract {
    val scopeProvider: DispatcherProvider
    val refreshNotifier: SessionEventHub

    /**
     * A member extension, so it can be called on an Item only within an implementation's scope.
     * The item property and the domain setting named by adsProperty are both passed in.
     */
    fun Item.isAvailable(adsp: AdsProvider, itemProperty: BooleanSetting, adsProperty: ConfigEntryBase): Boolean

    /** Runs defaultCallback on each refresh notification while scope is active. */
    fun bindToLifecycle(scope: CoroutineScope, defaultCallback: () -> Unit)
}
