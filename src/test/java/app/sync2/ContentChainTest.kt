/*
 * Runs the content sync end to end against a local content server serving the festival-content
 * JSON file. Each test points Environment's base URL property at the server and builds an
 * AppDatabase2 over an in-memory SQLite driver. It then runs one SyncWithFallbackLambda on the
 * main looper. Afterwards it checks what the screens' readers see (the item tree, an item lookup,
 * a schedule's events and a domain setting) or that an observing query was told of the writes.
 */
package app.sync2

import B7.EventBus
import app.async.BaseWriter
import app.cash.sqldelight.Query
import app.config.ContentUpdateDebounceOnBackgroundForegroundMinutesSetting
import app.items.StringResources
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.database.AppDatabase2
import config.Environment
import contentserver.ContentServer
import domain.AppDomainSettingsProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentChainTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        // Cleared so the property does not carry over into later tests.
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    @Test
    fun syncsTheFestivalFromTheContentServerAndHandsItToTheScreens() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val driver = contentDriver(JdbcSqliteDriver.IN_MEMORY)
        val database = AppDatabase2(driver)
        val repository = ContentItemsRepository(database)
        val session = SyncSession(SyncConfig(EventBus(BaseWriter()), repository), syncStateOf(driver, database))
        val pages = mutableListOf<Int>()

        // The third argument records each page number the sync hands back; the fourth ignores both
        // of its values.
        onMainLooper { SyncWithFallbackLambda(session, 1, { pages += it }, { _, _ -> })() }

        runBlocking {
            val root = repository.getFirstItem()!!
            assertEquals("Harbour Lights Festival", root.title)
            assertEquals(
                listOf("Line-up", "Schedule", "Festival map", "Explore the grounds", "Tickets & info", "Notifications", "Food & drinks"),
                repository.getChildren(root.id).map { it.title },
            )
            assertEquals("Kelp & Sons", StringResources.findItemById(repository, 22)?.title)
            // Schedule 3's events come back ordered by start time, which gives the alternating
            // venues.
            assertEquals(listOf("Main Stage", "Dock Tent", "Main Stage", "Dock Tent"), ContentEventsProvider(database).getEvents(3).map { it.venue })
        }
        // The page callback ran exactly once, with 4.
        assertEquals(listOf(4), pages)
        assertEquals("15", AppDomainSettingsProvider(database).getDomainSetting(ContentUpdateDebounceOnBackgroundForegroundMinutesSetting.INSTANCE, null))
    }

    @Test
    fun aQueryThatAScreenObservesHearsOfTheSyncsWrites() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val driver = contentDriver(JdbcSqliteDriver.IN_MEMORY)
        val database = AppDatabase2(driver)
        var changed = false
        // Registered before the sync: the listeners of selectItemIds are the Item table's, so any
        // item write during the sync sets the flag.
        database.eventQueries.selectItemIds().addListener(
            object : Query.Listener {
                override fun queryResultsChanged() {
                    changed = true
                }
            },
        )

        val session = SyncSession(SyncConfig(EventBus(BaseWriter()), ContentItemsRepository(database)), syncStateOf(driver, database))

        onMainLooper { SyncWithFallbackLambda(session, 1, {}, { _, _ -> })() }

        assertTrue(changed)
    }
}
