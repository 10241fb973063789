package app.sync2

import files.ContextFileProvider
import loader.ResourceLoader
import resource.ResolvedResource
import resource.ResourceSource
import storage.ResourceFinder

class ResourceFetcher(val resourceLoader: ResourceLoader, val resourceFinder: ResourceFinder) {
    suspend fun loadResource(label: String): ResolvedResource {
        // The resolver gets this fetcher for access to its loader and finder.
        val helper = ResolveResourceLambda(label, null, this)
        // A null result means the label could not be resolved.
        val result = ContextFileProvider.execute(helper)
        // Nothing resolved: the label itself is taken as a URL
        return result ?: ResolvedResource(label, ResourceSource.URL)
    }
}
