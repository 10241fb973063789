/*
 * Wraps an item as an ordinary grid tile, computing all display values from the item's settings at
 * construction and comparing tiles by their item alone. Unlike the banner, it takes column count,
 * spacing and radius from evaluate calls. It also takes an icon from ItemUtils.tileIcon and adds a
 * border colour.
 */
package app.favorites

import util.DimensionUtils
import app.config.EmptySettingKey
import app.config.IsLineUpConfig
import app.config.TileBackgroundColorKey
import app.config.TileBackgroundRadiusKey
import app.config.TileBorderColorKey
import app.config.TileColumnCountKey
import app.config.TileFallbackImageKey
import app.config.TileGradientEndColorKey
import app.config.TileGradientStartColorKey
import app.config.TileSpacingKey
import app.config.TileTitleBackgroundColorKey
import app.config.TileTitleBackgroundHeightKey
import app.config.TileTitleColorKey
import app.config.TileTitleLocationKey
import app.dispatch.DispatcherProvider
import app.itemutils.ItemUtils
import com.synotec.presents.data.model.Item

/**
 * The second argument is fixed at 0. The third parses the EmptySettingKey property as a Double and
 * uses EmptySettingKey.defaultValue when it is absent or not a number, so "1.5" gives 1.5 and "x"
 * gives the default. The title background height is null when absent or non-numeric, and each
 * colour passes its fallback first to parseColor.
 */
class DefaultTile(item: Item) : TileItem(
    item.id,
    0,
    item.getExtraProperty(
        EmptySettingKey.INSTANCE,
        null,
    )?.toDoubleOrNull() ?: EmptySettingKey.defaultValue,
    TileColumnCountKey.INSTANCE.evaluate(item, null),
    TileSpacingKey.INSTANCE.evaluate(item, null),
    DimensionUtils.parseColor(
        -16777216,
        item.getExtraProperty(
            TileTitleColorKey.INSTANCE,
            null,
        ),
    ),
    DispatcherProvider.titleLocation(
        item,
        TileTitleLocationKey,
    ),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            TileTitleBackgroundColorKey.INSTANCE,
            null,
        ),
    ),
    item.getExtraProperty(
        TileTitleBackgroundHeightKey.INSTANCE,
        null,
    )?.toIntOrNull(),
    DispatcherProvider.tileResolution(item),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            TileBackgroundColorKey.INSTANCE,
            null,
        ),
    ),
    TileBackgroundRadiusKey.INSTANCE.evaluate(item, null),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            TileGradientStartColorKey.INSTANCE,
            null,
        ),
    ),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            TileGradientEndColorKey.INSTANCE,
            null,
        ),
    ),
    item.getExtraProperty(
        TileFallbackImageKey.INSTANCE,
        null,
    ),
    IsLineUpConfig.INSTANCE.evaluate(item, null),
    ItemUtils.tileIcon(item),
    DimensionUtils.parseColor(
        0,
        item.getExtraProperty(
            TileBorderColorKey.INSTANCE,
            null,
        ),
    ),
) {
    val item: Item = item

    // Equality depends only on the wrapped item. The type check keeps a DefaultTile from equalling
    // a BannerTile over the same item.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultTile) return false

        return item == other.item
    }

    // Consistent with equals, the hash is the item's.
    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "Default(item=$item)"
    }
}
