/*
 * Resolves a label to a resource location by running a resolver within the context file provider;
 * its public loader and finder serve downloads given this fetcher as owner.
 */
package app.sync2

import o3.ContextFileProvider
import loader.ResourceLoader
import H5.ResourceLocation
import H5.ResourceKind
import storage.ResourceFinder

class ResourceFetcher(val resourceLoader: ResourceLoader, val resourceFinder: ResourceFinder) {
    suspend fun loadResource(label: String): ResourceLocation {
        val helper = ResolveResourceLambda(label, this)
        val result = ContextFileProvider.execute { helper() }
        // Nothing resolved: the label itself is taken as a URL
        return result ?: ResourceLocation(label, ResourceKind.URL)
    }
}
