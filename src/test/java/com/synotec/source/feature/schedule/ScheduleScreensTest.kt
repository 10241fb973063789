/*
 * Checks the schedule grid and my-schedule screens from the App's own objects against a local
 * content server with a festival schedule. show points the app at the server, runs a full sync on
 * IO while turning the main looper, then adds the fragment to a bare activity with item 3 and any
 * extra arguments. Loads and my-schedule writes finish on background threads, so assertSoon turns
 * the main looper until a read matches or five seconds pass. The default time zone is set to UTC
 * before each test and restored afterwards, so day labels and times don't depend on the machine's
 * zone.
 */
package com.synotec.source.feature.schedule

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sync2.SyncWithFallbackLambda
import com.synotec.source.App
import com.synotec.source.R
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.core.features.navigation.types.NavigationType
import config.Environment
import contentserver.ContentServer
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The schedule grid and my schedule, injected by the App, on the content server's festival schedule. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreensTest {
    /**
     * Robolectric's application is the App, which holds the repositories and databases the screens
     * use.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))
    /**
     * This is the machine's zone, kept so stop can put it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
        TimeZone.setDefault(zone)
    }

    /**
     * Twenty rounds of draining the main looper, 5 ms apart, let results posted from background
     * threads reach the views.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private fun show(screen: Fragment, vararg args: Pair<String, Any?>): View {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        // The sync runs off the main thread while the loop keeps the main looper turning, in case
        // the sync posts work to it.
        val sync = CoroutineScope(Dispatchers.IO).async { SyncWithFallbackLambda(app.objects.syncSession, 1, {}, { _, _ -> }).invoke() }
        while (!sync.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.arguments = bundleOf("item" to runBlocking { app.objects.itemsRepository.getItem(3)!! }, *args)
        // commitNow attaches the fragment right away, so requireView works after the idle.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        return screen.requireView()
    }

    /** The loads and my-schedule writes run on background threads: turn the main looper until [actual] is [expected] (5 s at most). */
    private fun <T> assertSoon(expected: T, actual: () -> T) {
        val deadline = System.currentTimeMillis() + 5_000
        while (actual() != expected && System.currentTimeMillis() < deadline) idle()
        // The last comparison after the loop makes a timeout fail with the expected and actual
        // values.
        assertEquals(expected, actual())
    }

    /**
     * Every child of the group must be a TextView, or the cast throws.
     */
    private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    @Test
    fun theGridShowsTheSchedulesDaysAndTheChosenDaysEventsAndALongPressAddsOneToMyScheduleOrTakesItOff() {
        val view = show(ScheduleGridFragment())
        val grid = view.findViewById<ScheduleGridView>(R.id.grid)!!
        assertEquals("Schedule", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertSoon(listOf("Nova Tide", "The Lantern Choir", "Kelp & Sons")) { texts(grid) }
        assertEquals(listOf("Fri 15 Aug", "Sat 16 Aug"), texts(view.findViewById<ViewGroup>(R.id.days)!!))
        assertEquals(listOf("Main Stage", "Dock Tent"), grid.titleIndex.titles)

        // Long-pressing the second tile adds its event to my schedule. Its title gains a star, and
        // the favourites store then holds only 102.
        grid.getChildAt(1).performLongClick()
        assertSoon(listOf("Nova Tide", "★ The Lantern Choir", "Kelp & Sons")) { texts(grid) }
        assertEquals(listOf(102L), app.objects.userDatabase.favoritesDao().ids())
        grid.getChildAt(1).performLongClick() // again: taken off
        assertSoon(listOf("Nova Tide", "The Lantern Choir", "Kelp & Sons")) { texts(grid) }
        assertEquals(emptyList<Long>(), app.objects.userDatabase.favoritesDao().ids())

        // Tapping the second day's label shows only that day's event.
        view.findViewById<ViewGroup>(R.id.days)!!.getChildAt(1).performClick()
        assertSoon(listOf("Nova Tide (acoustic)")) { texts(grid) }
    }

    @Test
    fun myScheduleListsTheAddedEventsByDayAndTimeAndShowsThemOnTheGrid() {
        val favorites = app.objects.userDatabase.favoritesDao()
        // Off the main thread, as the screens store them.
        kotlin.concurrent.thread { listOf(104L, 101L, 103L).forEach { favorites.add(it) } }.join()
        val view = show(MyScheduleFragment(), "navigationType" to NavigationType.FullScreen)
        // Day labels come before their events, and events are ordered by time within each day.
        // Event 103, on the second day, comes last even though it was added before 104.
        assertSoon(
            listOf("Fri 15 Aug", "18:00–19:15 Nova Tide · Main Stage", "21:00–22:30 Kelp & Sons · Main Stage", "Sat 16 Aug", "14:00–14:45 Nova Tide (acoustic) · Dock Tent"),
        ) { texts(view.findViewById<ViewGroup>(R.id.my_schedule_list)!!) }
        view.findViewById<View>(R.id.show_grid)!!.performClick()
        // The grid may not exist yet right after the click. Then the read is null and assertSoon
        // keeps waiting.
        assertSoon(listOf("★ Nova Tide", "★ Kelp & Sons")) { view.findViewById<ScheduleGridView>(R.id.grid)?.let { texts(it) } }
    }
}
