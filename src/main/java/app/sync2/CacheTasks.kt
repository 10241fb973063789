/*
 * A task that only calls clear on the cache it is given.
 */
package app.sync2

import p4.Cache

internal fun clearCacheTask(cache: Cache) {
    cache.clear()
}
