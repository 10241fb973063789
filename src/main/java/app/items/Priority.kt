/*
 * isItemEligible is a member extension, called on an Item within an implementation's scope, and
 * takes BooleanItemConfiguration.
 */
package app.items

import app.config.BooleanItemConfiguration
import app.settings.ConfigEntryBase
import app.sync2.AdsProvider
import com.synotec.presents.data.model.Item

/** Tells whether an item is on by its own flag or the domain setting. */
interface Priority {
    fun Item.isItemEligible(adsp: AdsProvider, itemProperty: BooleanItemConfiguration, adsProperty: ConfigEntryBase): Boolean
}
