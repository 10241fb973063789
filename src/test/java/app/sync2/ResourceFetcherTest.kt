/*
 * Checks the order in which ResourceFetcher.loadResource finds a resource by name. It looks first
 * for a file already in the finder's directory, then for a resource the finder knows, then tries a
 * download, and last falls back to the bare name as a URL. Every fetch shares one temporary
 * directory, so a file written there changes the later results.
 */
package app.sync2

import H5.ResourceKind
import H5.ResourceLocation
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import loader.ResourceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import storage.ResourceFinder

class ResourceFetcherTest {
    private val directory = Files.createTempDirectory("resources").toFile()

    /**
     * The stored name is the file name with a u- prefix, and remote is what the finder reports for
     * that name.
     */
    private fun finder(remote: String?) = object : ResourceFinder {
        override fun uniqueName(fileName: String) = "u-$fileName"
        override fun fileDirectory() = directory.path
        override fun basePath() = directory.path + "/"
        override fun resourceUrl(uniqueName: String) = remote
    }

    private fun fetch(remote: String?, loader: ResourceLoader) =
        runBlocking { ResourceFetcher(loader, finder(remote)).loadResource("logo.png") }

    /**
     * Every download attempt throws.
     */
    private val failing = object : ResourceLoader {
        override suspend fun loadResource(url: String, destination: String): String = error("offline")
    }

    @Test
    fun localFileThenKnownResourceThenDownloadThenPlainUrl() {
        val downloads = mutableListOf<Pair<String, String>>()
        // Records each download and reports the destination as the stored file without writing it,
        // so the file stays absent for the next fetches.
        val downloading = object : ResourceLoader {
            override suspend fun loadResource(url: String, destination: String): String {
                downloads += url to destination
                return destination
            }
        }
        val stored = directory.path + "/u-logo.png"
        assertEquals(ResourceLocation(stored, ResourceKind.FILE), fetch(null, downloading))
        // The loader gets the plain name as the URL, and the directory path plus the unique name
        // as the destination.
        assertEquals(listOf("logo.png" to stored), downloads)
        // With the download failing and no resource known, the name itself comes back as a URL.
        assertEquals(ResourceLocation("logo.png", ResourceKind.URL), fetch(null, failing))
        assertEquals(ResourceLocation("res-logo", ResourceKind.RESOURCE), fetch("res-logo", failing))
        File(stored).writeText("png")
        // A file on disk wins over the known resource.
        assertEquals(ResourceLocation(stored, ResourceKind.FILE), fetch("res-logo", failing))
    }
}
