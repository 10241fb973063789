/*
 * Builds a tile menu without the app. It inflates the tile menu binding into a bare
 * FragmentActivity and wires a TileAdapter by hand. The painter's palette, fonts and ads all come
 * from a provider that answers null to every setting. RecyclerDecorator sets up the list from the
 * root item, and then the children are submitted. A forced measure and layout creates the tile
 * views, which are checked for column count, titles, click handling and long-click.
 */
package com.synotec.source.feature.menu.tile

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsManager
import app.sync2.AdsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.PaletteViewPainter
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.FragmentTileMenuBinding
import fonts.FontsProvider
import listdecor.RecyclerDecorator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tileadapter.TileAdapter
import v4.ColorPalette

@RunWith(RobolectricTestRunner::class)
class TileMenuLayoutTest {
    /**
     * Every domain setting is null, so the palette and fonts fall back on whatever they use
     * without settings.
     */
    private val settings = object : AdsProvider {
        override fun getDomainSetting(name: String): String? = null
    }

    /**
     * The type is "TileMenu" and the title is also used as the second text field. The extras
     * default to none.
     */
    private fun item(id: Long, title: String, extras: Map<String, String> = emptyMap()) =
        Item(id, "TileMenu", title, title, "", "", extras)

    @Test
    fun rootItemsChildrenShowAsTilesInItsColumnsAndClickOpensTheTile() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The Material theme is set before inflation, because Material components need a
        // MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val root = item(1, "Festival", mapOf("TileColumnCount" to "3"))
        val children = listOf(item(2, "Lineup"), item(3, "Map"), item(4, "Schedule"), item(5, "Info"))
        val binding = FragmentTileMenuBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        val painter = PaletteViewPainter().apply { colorPalette = ColorPalette(settings); fontsProvider = FontsProvider(settings); adsProvider = settings }
        val opened = mutableListOf<Item>()
        // The third argument is the tile click callback. It collects the opened items so the click
        // can be checked.
        val adapter = TileAdapter(painter, android.webkit.WebViewClient(), { opened += it }, null, {}, AnalyticsManager(FirebaseAnalytics.getInstance(activity)))

        // The decorator reads the root's "TileColumnCount" of "3", which gives the span count of 3
        // asserted below.
        RecyclerDecorator.decorate(binding.recyclerView, root)
        binding.recyclerView.adapter = adapter
        adapter.submitList(children)
        // Without a measure and layout, the RecyclerView creates no child views to read or click.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 1080, 1920)

        assertEquals(3, (binding.recyclerView.layoutManager as TileGridLayoutManager).spanCount)
        val titles = (0 until binding.recyclerView.childCount).map { (binding.recyclerView.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Lineup", "Map", "Schedule", "Info"), titles)
        // Child 1 is "Map". Its click must pass exactly children[1] to the callback.
        binding.recyclerView.getChildAt(1).performClick()
        assertEquals(listOf(children[1]), opened)
        assertEquals(false, binding.recyclerView.getChildAt(1).isLongClickable)
    }
}
