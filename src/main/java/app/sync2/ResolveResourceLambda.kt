/*
 * Resolves a file name to a ResourceLocation by trying three sources in order: an existing local
 * file under the finder's directory, a remote URL from the finder, then a download. The first
 * source that yields a location is used. If all three fail, the original file name is returned as
 * a URL location. The lookups use the unique name derived from the file name, while the download
 * receives both names.
 */
package app.sync2

import H5.ResourceKind
import H5.ResourceLocation
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import java.io.File
import la.ComposerUtils
import o3.ContextFileProvider

class ResolveResourceLambda(
    private val fileName: String,
    private val resolver: ResourceFetcher,
) {

    suspend operator fun invoke(): ResourceLocation {
        val uniqueName = resolver.resourceFinder.uniqueName(fileName)
        Napier.d("Unique name for $fileName is $uniqueName")

        val finder = resolver.resourceFinder
        var location: ResourceLocation? = null
        val localUri = ComposerUtils.resolvePath(finder.fileDirectory(), uniqueName)
        if (File(localUri).exists()) {
            location = ResourceLocation(localUri, ResourceKind.FILE)
        } else {
            val remoteUri = finder.resourceUrl(uniqueName)
            if (remoteUri != null) {
                location = ResourceLocation(remoteUri, ResourceKind.RESOURCE)
            } else {
                // Runs only when there is no local file and the finder has no remote URL for the
                // unique name.
                val downloadedPath = ContextFileProvider.execute {
                    DownloadResource(resolver, fileName, uniqueName).download()
                } as String?
                if (downloadedPath != null) {
                    location = ResourceLocation(downloadedPath, ResourceKind.FILE)
                }
            }
        }

        val resolved = location ?: ResourceLocation(fileName, ResourceKind.URL)
        Napier.log(LogLevel.DEBUG, message = "Found ${resolved.kind} resource for $fileName")
        return resolved
    }
}
