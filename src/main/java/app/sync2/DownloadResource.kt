/*
 * Downloads one URL into the owner's base path under the given name, returning the loaded file
 * name, or null after logging a warning on failure.
 */
package app.sync2

import logging.Priority as Level
import logging.Logger

class DownloadResource(private val owner: ResourceFetcher, private val url: String, private val name: String) {
    suspend fun download(): String? {
        val donwloadUrl = url
        return try {
            val resourceLoader = owner.resourceLoader
            // Base path and name are joined with no separator added.
            val destination = "${owner.resourceFinder.basePath()}$name"
            val downloadedFileName = resourceLoader.loadResource(donwloadUrl, destination)
            Logger.debug("Resource $name downloaded to:\n$downloadedFileName")
            downloadedFileName
        } catch (exception: Exception) {
            Logger.log(Level.WARNING, null, "Can't load image from $donwloadUrl because: ${exception.message}")
            null
        }
    }
}
