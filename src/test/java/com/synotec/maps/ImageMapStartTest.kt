/*
 * Starts the app, taps the "Festival map" tile on the root tile menu and waits for MapFragment's
 * SubsamplingScaleImageView to hold a decoded image. It checks the header text, the image's source
 * size, and that a refresh re-reads the item's largest zoom. Coil's singleton loader is replaced
 * for the test, because Robolectric's graphics cannot decode with ImageDecoder; it is reset
 * afterwards, so the replacement never leaks into other tests.
 */
package com.synotec.maps

import android.widget.TextView
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.decode.ExifOrientationStrategy
import coil3.bitmapFactoryExifOrientationStrategy
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.synotec.maps.image.MapFragment
import com.synotec.source.StartedApp
import com.synotec.source.feature.menu.tile.TileMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.ItemHeaderView

/** The image map, opened from the root tile menu of the started app. */
@RunWith(RobolectricTestRunner::class)
class ImageMapStartTest {
    /**
     * The app under test; its app is also the context for the image loader below.
     */
    private val started = StartedApp()

    init {
        // Robolectric's legacy graphics can't decode with ImageDecoder: Coil decodes with BitmapFactory.
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(started.app).bitmapFactoryExifOrientationStrategy(ExifOrientationStrategy.IGNORE).build())
    }

    @OptIn(DelicateCoilApi::class)
    @After
    fun stop() {
        started.stop()
        // Clears the replaced singleton, so the next test builds its own.
        SingletonImageLoader.reset()
    }

    @Test
    fun theFestivalMapTileOpensTheImageMapWithTheItemsMapImageOnItsMapView() {
        started.start()
        // The tiles the RecyclerView has laid out, each assumed to be a TextView; empty until the
        // tile menu is the current fragment.
        fun tiles() = (started.current() as? TileMenuFragment)?.binding?.recyclerView
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }.orEmpty()
        started.idleUntil { tiles().isNotEmpty() }
        // first throws if no tile shows that text.
        tiles().first { it.text == "Festival map" }.performClick()
        fun mapView() = (started.current() as? MapFragment)?.view?.findViewById<SubsamplingScaleImageView>(R.id.mapView)
        // hasImage turns true only once the bitmap is decoded, so the size checks below can read
        // it.
        started.idleUntil { mapView()?.hasImage() == true }

        assertEquals("Festival map", started.current()!!.requireView().findViewById<ItemHeaderView>(R.id.headerView)!!.text.toString())
        // the item's MapUrl: the content server's placeholder PNG, 600 x 800
        assertEquals(600 to 800, mapView()!!.sWidth to mapView()!!.sHeight)
        // a refresh reads the item again: its MaxZoom (4) becomes the map's largest scale
        started.app.objects.refreshNotifier.actions.tryEmit(Unit)
        // Polls because the re-read item lands asynchronously.
        started.idleUntil { mapView()!!.maxScale == 4f }
        assertEquals(4f, mapView()!!.maxScale)
    }
}
