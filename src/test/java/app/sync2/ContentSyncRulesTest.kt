package app.sync2

import api.AppApi
import com.google.gson.Gson
import config.AppConfig
import config.Environment
import contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContentSyncRulesTest {
    private val dataFile = Files.createTempFile("content", ".json").toFile()
    private val server = ContentServer.start(dataFile)
    private val records = mutableListOf<Map<String, Any>>()

    init {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun record(kind: String, payload: Any, id: Long? = null) {
        records += listOfNotNull("kind" to kind, "payload" to payload, id?.let { "id" to it }).toMap()
        dataFile.writeText(Gson().toJson(mapOf("pageSize" to 2, "domains" to mapOf("1" to records))))
    }

    private fun item(id: Long, title: String?, unpublished: Long = 0) =
        record("items", mapOf("id" to id, "itemType" to "menu", "name" to "item-$id", "title" to title, "unpublished" to unpublished))

    private fun child(id: Long, child: Long, parent: Long, rank: Long) =
        record("item_relationships", mapOf("id" to id, "childId" to child, "parentId" to parent, "rank" to rank))

    private fun sync(store: ContentStore): Int = runBlocking {
        ContentSync(AppApi.create(), store, AppConfig.environment).sync(1) {}
    }

    @Test
    fun pagesFollowTheLastChangeNameAndALaterSyncFetchesOnlyNewChanges() {
        val store = ContentStore(null)
        item(1, "Home")
        item(2, "Line-up")
        item(3, "Schedule")
        child(1, 2, 1, 1)
        child(2, 3, 1, 2)
        assertEquals(3, sync(store))
        assertEquals("000005", store.token(1, AppConfig.environment.name))

        item(2, "Artists")
        assertEquals(1, sync(store))
        val repository = ContentItemsRepository(store)
        assertEquals(listOf("Artists", "Schedule"), runBlocking { repository.getChildren(1) }.map { it.title })
        // Nothing new: one empty page, the change name stays.
        assertEquals(1, sync(store))
        assertEquals("000006", store.token(1, AppConfig.environment.name))
    }

    @Test
    fun deletedRecordsRemoveRowsAndWinOverAChangeInTheSamePage() {
        val store = ContentStore(null)
        item(1, "Home")
        item(2, "Gone")
        sync(store)
        record("items", "DELETED", id = 1)
        item(3, "Never")
        record("items", "DELETED", id = 3)
        record("unknown_kind", mapOf("id" to 9))
        sync(store)
        val repository = ContentItemsRepository(store)
        runBlocking {
            assertNull(repository.getItem(1))
            assertNull(repository.getItem(3))
            assertEquals(listOf("Gone"), repository.loadAll().map { (it as com.synotec.presents.data.model.Item).title })
        }
    }

    @Test
    fun itemsCarryTheirPropertiesKeywordsAndLocationsInRankOrderAndUnpublishedOnesStayHidden() {
        val store = ContentStore(null)
        item(1, "Stages")
        item(2, null)
        item(3, "Hidden", unpublished = 1)
        item(4, "Dock Tent")
        child(1, 4, 1, 1)
        child(2, 3, 1, 2)
        child(3, 2, 1, 0)
        record("item_extra_properties", mapOf("id" to 1, "itemId" to 4, "name" to "IsLineUp", "value" to "true"))
        record("keywords", mapOf("id" to 1, "keyword" to "tent", "itemId" to 4))
        record("keywords", mapOf("id" to 2, "keyword" to "covered"))
        record("item_keywords", mapOf("id" to 1, "itemId" to 4, "keywordId" to 2))
        record("locations", mapOf("id" to 1, "itemId" to 4, "name" to "dock", "latitude" to 52.37, "longitude" to 4.89))
        record("events", mapOf("id" to 7, "scheduleId" to 1, "title" to "Choir", "startAt" to "2025-08-15T19:30:00Z", "venue" to "Dock Tent"))
        sync(store)
        runBlocking {
            val repository = ContentItemsRepository(store)
            // A missing title falls back to the name.
            assertEquals(listOf("item-2", "Dock Tent"), repository.getChildren(1).map { it.title })
            val tent = repository.getItem(4)!!
            assertEquals(mapOf("IsLineUp" to "true"), tent.extraProperties)
            assertEquals(listOf("tent", "covered"), tent.keywords)
            assertEquals(listOf("dock" to 52.37), tent.locations.map { it.title to it.latitude })
            assertEquals(1755286200000L, ContentEventsProvider(store).getEvents(1).single().startAtMillis)
        }
    }

    @Test
    fun theStoreKeptInItsFileOutlivesTheProcess() {
        val file = File(Files.createTempDirectory("store").toFile(), "content.json")
        item(1, "Home")
        sync(ContentStore(file))
        val reopened = ContentStore(file)
        assertEquals("Home", runBlocking { ContentItemsRepository(reopened).getItem(1) }?.title)
        assertEquals("000001", reopened.token(1, AppConfig.environment.name))
    }
}
