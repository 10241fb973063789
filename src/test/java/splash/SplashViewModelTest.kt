/*
 * Runs SplashViewModel over a real sync session whose content comes from a local content server
 * into an in-memory SQLite database. routes collects the navigation events that the view model
 * emits after ViewCreated, each as its action id and the id of the Item in its arguments. Without
 * the notification permission, the splash first goes to the permission request and then to the
 * root menu. With the permission, it goes only to the root menu. With the server stopped and
 * nothing stored, it goes nowhere.
 */
package splash

import B7.EventBus
import android.Manifest
import android.os.Looper
import app.async.BaseWriter
import app.sync2.ContentItemsRepository
import app.sync2.SyncConfig
import app.sync2.SyncSession
import app.sync2.contentDriver
import app.sync2.syncStateOf
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.database.AppDatabase2
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        // Clears the base URL property so that later tests in the same JVM do not point at this
        // stopped server.
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    /** The splash's moves after its view is shown: each action id, with the root item it carries. */
    private fun routes(expected: Int): List<Pair<Int, Long?>> {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        // Each call gets its own in-memory database, so the second call in the first test again
        // starts with nothing stored.
        val driver = contentDriver(JdbcSqliteDriver.IN_MEMORY)
        val database = AppDatabase2(driver)
        val repository = ContentItemsRepository(database)
        val session = SyncSession(SyncConfig(EventBus(BaseWriter()), repository), syncStateOf(driver, database))
        val viewModel = SplashViewModel(app, session, repository)
        val routes = mutableListOf<Pair<Int, Long?>>()
        // Collecting on Dispatchers.Main keeps the collector on the looper that the loop below
        // idles.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // The item argument is optional: a move without one records a null id, as the
            // permission move does.
            viewModel.events.collect { routes += it.directions.actionId to (it.directions.arguments.getParcelable("item", Item::class.java))?.id }
        }
        viewModel.onAction(SplashAction.ViewCreated)
        // Polls for up to five seconds, idling the main looper between short sleeps, and stops as
        // soon as the expected number of moves has arrived. Moves after that are not awaited.
        val deadline = System.currentTimeMillis() + 5_000
        while (routes.size < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Stops the collector, so the returned list gets no further entries.
        scope.cancel()
        return routes
    }

    @Test
    fun theSplashAsksForTheStartPermissionsThenGoesToTheRootMenuOnceTheContentIsIn() {
        assertEquals(
            listOf(R.id.action_global_appStartPermissionsRequestFragment to null, R.id.action_global_tileMenuFragment to 1L),
            routes(expected = 2),
        )
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, the request screen is skipped.
        assertEquals(listOf(R.id.action_global_tileMenuFragment to 1L), routes(expected = 1))
    }

    @Test
    fun withTheContentServerDownAndNothingStoredTheSplashStays() {
        server.stop()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Waits the full five seconds for a move that never comes, then finds the list empty.
        assertEquals(emptyList<Pair<Int, Long?>>(), routes(expected = 1))
    }
}
