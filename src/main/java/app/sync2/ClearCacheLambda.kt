/*
 * Clears the given cache by running the clearing task inside ContextFileProvider.execute.
 */
package app.sync2

import o3.ContextFileProvider
import p4.Cache

class ClearCacheLambda(private val cache: Cache) {

    suspend operator fun invoke(): Any? = ContextFileProvider.execute {
        clearCacheTask(cache)
    }
}
