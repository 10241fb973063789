/*
 * Drives DomainSyncJob against a stub content server whose data file the test rewrites as it
 * appends change records, then checks the content database, the stored change name and the pages
 * applied. Each record call adds one record for domain 1 and rewrites the whole file with a page
 * size of 2. The records therefore form an ordered change log that the job reads in pages. A
 * SyncState wraps a content database in memory or in a file; sync runs the job on it and returns
 * its page count, and token reads the stored change name.
 */
package app.sync2

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.database.AppDatabase2
import com.google.gson.Gson
import com.synotec.presents.data.model.Item
import config.AppConfig
import config.Environment
import contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import java.time.format.DateTimeParseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import session.SyncSession

class DomainSyncJobTest {
    /**
     * The file starts empty; the server serves whatever record last wrote here.
     */
    private val dataFile = Files.createTempFile("content", ".json").toFile()
    private val server = ContentServer.start(dataFile)
    private val records = mutableListOf<Map<String, Any>>()
    private val session = SyncSession("test")

    /**
     * Set for each instance before any test runs, so every job the tests run talks to this server.
     */
    init {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun record(kind: String, payload: Any, id: Long? = null) {
        // listOfNotNull drops the id pair when no id is given, so only records given an explicit
        // id carry one.
        records += listOfNotNull("kind" to kind, "payload" to payload, id?.let { "id" to it }).toMap()
        // The whole log is written each time, and earlier records are never removed.
        dataFile.writeText(Gson().toJson(mapOf("pageSize" to 2, "domains" to mapOf("1" to records))))
    }

    /**
     * unpublished defaults to 0; a value of 1 hides the item.
     */
    private fun item(id: Long, title: String?, unpublished: Long = 0) =
        record("items", mapOf("id" to id, "itemType" to "menu", "name" to "item-$id", "title" to title, "unpublished" to unpublished))

    /**
     * Links child under parent, and rank sets the child's place among its siblings.
     */
    private fun child(id: Long, child: Long, parent: Long, rank: Long) =
        record("item_relationships", mapOf("id" to id, "childId" to child, "parentId" to parent, "rank" to rank))

    /** The sync's state on a content database in [file], or in memory. */
    private fun syncState(file: File? = null): SyncState {
        // A file gives a JDBC SQLite URL on its path, so a second state on the same file sees the
        // same data.
        val driver = contentDriver(file?.let { "jdbc:sqlite:${it.path}" } ?: JdbcSqliteDriver.IN_MEMORY)
        return syncStateOf(driver, AppDatabase2(driver))
    }

    /** Runs the job; the pages it applied. */
    private fun sync(state: SyncState): Int = runBlocking {
        // The job syncs domain 1 under the shared session and the configured environment.
        DomainSyncJob(session, 1, state, AppConfig.environment).run()
        state.pagesFetched
    }

    private fun token(state: SyncState) = state.tokenProvider.getToken(1, AppConfig.environment, session)

    private fun repository(state: SyncState) = ContentItemsRepository(state.transactionRunner.database)

    @Test
    fun pagesFollowTheLastChangeNameAndALaterSyncFetchesOnlyNewChanges() {
        val state = syncState()
        item(1, "Home")
        item(2, "Line-up")
        item(3, "Schedule")
        child(1, 2, 1, 1)
        child(2, 3, 1, 2)
        // Five records at two per page take three pages.
        assertEquals(3, sync(state))
        // The stored change name is 000005 after the fifth record.
        assertEquals("000005", token(state))

        item(2, "Artists")
        // Only the one record after the stored change name is fetched.
        assertEquals(1, sync(state))
        // Item 2, now titled Artists, ranks 1 and item 3 ranks 2 under item 1.
        assertEquals(listOf("Artists", "Schedule"), runBlocking { repository(state).getChildren(1) }.map { it.title })
        // Nothing new: one empty page, the change name stays.
        assertEquals(1, sync(state))
        assertEquals("000006", token(state))
    }

    @Test
    fun deletedRecordsRemoveRowsAndWinOverAChangeInTheSamePage() {
        val state = syncState()
        item(1, "Home")
        item(2, "Gone")
        // The first sync applies items 1 and 2.
        sync(state)
        // A DELETED payload with an id removes that row of the given kind.
        record("items", "DELETED", id = 1)
        item(3, "Never")
        record("items", "DELETED", id = 3)
        // A record of an unknown kind is passed over without failing the sync.
        record("unknown_kind", mapOf("id" to 9))
        sync(state)
        val repository = repository(state)
        runBlocking {
            assertNull(repository.getItem(1))
            assertNull(repository.getItem(3))
            // Only the item that was never deleted remains.
            assertEquals(listOf("Gone"), repository.loadAll().map { (it as Item).title })
        }
    }

    @Test
    fun aPageThatFailsToApplyResetsTheDatabaseAndSyncsAgainFromTheStart() {
        val state = syncState()
        item(1, "Home")
        sync(state)
        // A table gone: the next page can't be written.
        (state.databaseResetManager.second as SqlDriver).execute(null, "DROP TABLE Item", 0)
        item(2, "Line-up")
        // After the reset the job starts from the first record, and both records fit in one page.
        assertEquals(1, sync(state))
        assertEquals(listOf("Home", "Line-up"), runBlocking { repository(state).loadAll() }.map { (it as Item).title })
        // The change name now counts both records.
        assertEquals("000002", token(state))
    }

    /**
     * The timeout stops the test if the job keeps retrying.
     */
    @Test(timeout = 60_000)
    fun aPageThatNeverAppliesResetsTheDatabaseOnceThenFails() {
        val state = syncState()
        item(1, "Home")
        // tonight is not an ISO date-time, so this page fails on a fresh database as well.
        record("events", mapOf("id" to 1, "title" to "Opening", "startAt" to "tonight"))
        // The parse error reaches the caller.
        assertThrows(DateTimeParseException::class.java) { sync(state) }
    }

    @Test
    fun itemsCarryTheirPropertiesKeywordsAndLocationsInRankOrderAndUnpublishedOnesStayHidden() {
        val state = syncState()
        item(1, "Stages")
        item(2, null)
        item(3, "Hidden", unpublished = 1)
        item(4, "Dock Tent")
        // Ranks put item 2 first at 0, then item 4 at 1, then item 3 at 2.
        child(1, 4, 1, 1)
        // Item 3 is unpublished, so it is left out of the children.
        child(2, 3, 1, 2)
        child(3, 2, 1, 0)
        record("item_extra_properties", mapOf("id" to 1, "itemId" to 4, "name" to "IsLineUp", "value" to "true"))
        // One keyword names its item directly and the other is linked through item_keywords; both
        // reach item 4.
        record("keywords", mapOf("id" to 1, "keyword" to "tent", "itemId" to 4))
        record("keywords", mapOf("id" to 2, "keyword" to "covered"))
        record("item_keywords", mapOf("id" to 1, "itemId" to 4, "keywordId" to 2))
        record("locations", mapOf("id" to 1, "itemId" to 4, "name" to "dock", "latitude" to 52.37, "longitude" to 4.89))
        record("events", mapOf("id" to 7, "scheduleId" to 1, "title" to "Choir", "startAt" to "2025-08-15T19:30:00Z", "venue" to "Dock Tent"))
        sync(state)
        runBlocking {
            val repository = repository(state)
            // A missing title falls back to the name.
            assertEquals(listOf("item-2", "Dock Tent"), repository.getChildren(1).map { it.title })
            val tent = repository.getItem(4)!!
            assertEquals(mapOf("IsLineUp" to "true"), tent.extraProperties)
            // The direct keyword comes first, then the linked one.
            assertEquals(listOf("tent", "covered"), tent.keywords)
            assertEquals(listOf("dock" to 52.37), tent.locations.map { it.title to it.latitude })
            // The ISO start in UTC is stored as epoch milliseconds.
            assertEquals(1755286200000L, ContentEventsProvider(state.transactionRunner.database).getEvents(1).single().startAtMillis)
        }
    }

    @Test
    fun theDatabaseKeptInItsFileOutlivesTheProcess() {
        val file = File(Files.createTempDirectory("content").toFile(), "content.db")
        item(1, "Home")
        // The first state writes to the file and is then dropped.
        sync(syncState(file))
        val reopened = syncState(file)
        assertEquals("Home", runBlocking { repository(reopened).getItem(1) }?.title)
        // The change name survives with the data: one record gives 000001.
        assertEquals("000001", token(reopened))
    }
}
