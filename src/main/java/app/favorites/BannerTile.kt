package app.favorites

import util.DimensionUtils
import app.config.BannerBackgroundColorSetting
import app.config.BannerBackgroundRadiusSetting
import app.config.BannerFallbackImageSetting
import app.config.BannerGradientEndColorSetting
import app.config.BannerGradientStartColorSetting
import app.config.BannerHeightSetting
import app.config.BannerSpacingSetting
import app.config.BannerTitleBackgroundColorSetting
import app.config.BannerTitleBackgroundHeightSetting
import app.config.BannerTitleColorSetting
import app.config.BannerTitleLocationSetting
import app.config.IsLineUpConfig
import app.dispatch.DispatcherProvider
import app.values.RuleValues
import com.synotec.presents.data.model.Item

/**
 * Banner tile whose layout comes from the item's banner settings. A setting that is absent falls
 * back to the default given beside it.
 */
class BannerTile(item: Item) : TileItem(
    item.id,
    RuleValues.stringValue(
        item,
        BannerHeightSetting,
        null,
    )?.toInt() ?: 120,
    null,
    RuleValues.stringValue(
        item,
        BannerSpacingSetting,
        null,
    )?.toInt() ?: 0,
    1,
    DimensionUtils.parseColor(
        -16777216,
        RuleValues.stringValue(
            item,
            BannerTitleColorSetting,
            null,
        ),
    ),
    DispatcherProvider.titleLocation(
        item,
        BannerTitleLocationSetting,
    ),
    DimensionUtils.parseColor(
        0,
        RuleValues.stringValue(
            item,
            BannerTitleBackgroundColorSetting,
            null,
        ),
    ),
    RuleValues.stringValue(
        item,
        BannerTitleBackgroundHeightSetting,
        null,
    )?.toIntOrNull(),
    DispatcherProvider.tileResolution(item),
    DimensionUtils.parseColor(
        0,
        RuleValues.stringValue(
            item,
            BannerBackgroundColorSetting,
            null,
        ),
    ),
    RuleValues.stringValue(
        item,
        BannerBackgroundRadiusSetting,
        null,
    )?.toInt() ?: 0,
    DimensionUtils.parseColor(
        0,
        RuleValues.stringValue(
            item,
            BannerGradientStartColorSetting,
            null,
        ),
    ),
    DimensionUtils.parseColor(
        0,
        RuleValues.stringValue(
            item,
            BannerGradientEndColorSetting,
            null,
        ),
    ),
    RuleValues.stringValue(
        item,
        BannerFallbackImageSetting,
        null,
    ),
    IsLineUpConfig.resolve(item, null),
    null,
    0,
) {
    val item: Item = item

    // Equality and hashCode use only the item. Two banners for equal items count as the same tile.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerTile) return false

        return item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "Banner(item=$item)"
    }
}
