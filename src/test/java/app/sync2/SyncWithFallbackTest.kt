/*
 * Drives SyncWithFallbackLambda against a local content server and an in-memory SQLite database,
 * checking which exception a failed sync ends with. The exception depends on whether content was
 * already stored. The repository and database live for the whole test, so a first successful sync
 * changes how a later failure is classified. Each sync() call builds a fresh session after
 * pointing Environment's base URL property at the chosen server. stop() shuts the shared server
 * and clears that property, so no later test inherits it.
 */
package app.sync2

import B7.EventBus
import app.async.BaseWriter
import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import com.synotec.presents.data.exception.AegWrapperException
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.database.AppDatabase2
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class SyncWithFallbackTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))
    private val driver = contentDriver(JdbcSqliteDriver.IN_MEMORY)
    private val database = AppDatabase2(driver)
    private val repository = ContentItemsRepository(database)

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    /** Runs a sync of the domain from the server at [url]; the failure it ends with, or null. */
    private fun sync(url: String, domainId: Int = 1): Exception? {
        // Set on every call, so consecutive calls in one test can target different servers.
        System.setProperty(Environment.BASE_URL_PROPERTY, url)
        val session = SyncSession(SyncConfig(EventBus(BaseWriter()), repository), syncStateOf(driver, database))
        return try {
            onMainLooper { SyncWithFallbackLambda(session, domainId, {}, { _, _ -> })() }
            null
        } catch (e: Exception) {
            e
        }
    }

    @Test
    fun anUnreachableServerIsNoDataWithoutStoredContentAndNoInternetWithIt() {
        // Starting and then stopping a server gives a URL with nothing listening, so the sync
        // meets a connection failure.
        val down = ContentServer.start(File("stubs/contentserver/festival-content.json")).apply { stop() }.url
        assertTrue(sync(down) is AegNoDataException)

        assertNull(sync(server.url))
        assertTrue(sync(down) is AegNoInternetException)
        // The stored content is still read.
        assertEquals("Harbour Lights Festival", runBlocking { repository.getFirstItem() }?.title)
    }

    @Test
    fun anErrorStatusIsWrappedWithWhetherContentIsStored() {
        // The server answers domain 99 with a 404, which arrives wrapped, with hasData false
        // because nothing is stored yet.
        val empty = sync(server.url, domainId = 99) as AegWrapperException
        assertEquals(404, (empty.cause as HttpException).code())
        assertFalse(empty.hasData)

        assertNull(sync(server.url))
        // Once domain 1 has synced, the same 404 reports hasData true.
        assertTrue((sync(server.url, domainId = 99) as AegWrapperException).hasData)
    }

    @Test
    fun aSyncThatLoadsNothingFailsWithNoData() {
        // The domain maps to an empty list, so the request succeeds but loads nothing.
        val dataFile = File.createTempFile("empty", ".json").apply { writeText("""{"domains": {"1": []}}""") }
        val emptyServer = ContentServer.start(dataFile)
        try {
            assertTrue(sync(emptyServer.url) is AegNoDataException)
        } finally {
            emptyServer.stop()
        }
    }
}
