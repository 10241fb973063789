/*
 * A grid layout manager that takes its column count from the given tile grid menu item and sizes
 * spans through a TileSpanSizeLookup built on this manager.
 */
package com.synotec.source.feature.menu.tile

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import menuitems.TileGridMenuItem
import tilemenu.TileSpanSizeLookup

class TileGridLayoutManager(context: Context?, tileGridMenuItem: TileGridMenuItem) :
    GridLayoutManager(context, tileGridMenuItem.columnCount) {
    var tileGridMenuItem: TileGridMenuItem = tileGridMenuItem
    init {
        spanSizeLookup = TileSpanSizeLookup(this)
}
}
