/*
 * Resolves a file name to a ResourceLocation on the default dispatcher by asking the resolver,
 * falling back to a URL location built from the bare name when nothing comes back.
 */
package app.sync2

import H5.ResourceKind
import H5.ResourceLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o3.ContextFileProvider

class ResolveLocationAsync(
    private val fileName: String,
    private val resolver: ResourceFetcher,
) {

    suspend operator fun invoke(): ResourceLocation = withContext(Dispatchers.Default) {
        ContextFileProvider.execute {
            resolver.loadResource(fileName)
        } as ResourceLocation? ?: ResourceLocation(fileName, ResourceKind.URL)
    }
}
