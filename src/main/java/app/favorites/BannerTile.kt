/*
 * Wraps an item as a banner tile, reading every display value the base class needs from the item's
 * extra properties once, at construction. Missing properties fall back to fixed values, and the
 * wrapped item alone decides equality.
 */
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
import com.synotec.presents.data.model.Item

/**
 * Height falls back to 120, and spacing and radius fall back to 0, when the property is absent. A
 * present but non-numeric value makes toInt throw, so "abc" as height fails construction. The
 * title background height uses toIntOrNull and becomes null instead. Each colour goes through
 * parseColor with its fallback as the first argument.
 */
class BannerTile(item: Item) : TileItem(
    item.id,
    item.getExtraProperty(
        BannerHeightSetting.INSTANCE,
        null,
    )?.toInt() ?: 120,
    null,
    item.getExtraProperty(
        BannerSpacingSetting.instance,
        null,
    )?.toInt() ?: 0,
    1,
    DimensionUtils.parseColor(
        -16777216,
        item.getExtraProperty(
            BannerTitleColorSetting.instance,
            null,
        ),
    ),
    DispatcherProvider.titleLocation(
        item,
        BannerTitleLocationSetting.instance,
    ),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            BannerTitleBackgroundColorSetting.instance,
            null,
        ),
    ),
    item.getExtraProperty(
        BannerTitleBackgroundHeightSetting.instance,
        null,
    )?.toIntOrNull(),
    DispatcherProvider.tileResolution(item),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            BannerBackgroundColorSetting.INSTANCE,
            null,
        ),
    ),
    item.getExtraProperty(
        BannerBackgroundRadiusSetting.INSTANCE,
        null,
    )?.toInt() ?: 0,
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            BannerGradientStartColorSetting.INSTANCE,
            null,
        ),
    ),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            BannerGradientEndColorSetting.INSTANCE,
            null,
        ),
    ),
    item.getExtraProperty(
        BannerFallbackImageSetting.INSTANCE,
        null,
    ),
    IsLineUpConfig.INSTANCE.evaluate(item, null),
    null,
    0,
) {
    val item: Item = item

    // Two banners are equal exactly when their items are equal. The type check keeps a DefaultTile
    // wrapping the same item from equalling a banner.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerTile) return false

        return item == other.item
    }

    // Matches equals: the hash comes only from the item.
    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "Banner(item=$item)"
    }
}
