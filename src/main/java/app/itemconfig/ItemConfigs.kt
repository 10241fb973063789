package app.itemconfig

import app.config.BooleanSetting
import app.items.ItemConfig
import app.settings.ConfigEntryBase
import app.sync2.AdsProvider
import com.synotec.presents.data.model.Item
import fonts.FontsProvider
import util.StringConversions
import v4.ColorPalette

/** The item's screen config: its children's configs, sections and titles. */
fun Item.createItemConfig(
    palette: ColorPalette,
    fonts: FontsProvider,
    children: List<ItemConfig>,
    sections: List<ItemConfig>,
    eligibleForEvent: Boolean,
    adsProvider: AdsProvider,
    sectionTitle: String?,
    subtitle: String?,
): ItemConfig = ItemConfig(this, children, sections, eligibleForEvent, sectionTitle, subtitle)

/** The item's own flag; without one, the domain setting, then its default. */
fun Item.matchesItemProperty(adsProvider: AdsProvider, itemProperty: BooleanSetting, adsProperty: ConfigEntryBase): Boolean =
    itemProperty.evaluate(this, StringConversions.toBooleanOrNull(adsProvider.getDomainSetting(adsProperty.name) ?: adsProperty.defaultValue))
