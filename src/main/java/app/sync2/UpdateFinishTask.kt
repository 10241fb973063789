/*
 * A no-argument function that logs updated and deleted counts, then stores any non-null
 * last-update value under this domain and environment name.
 */
package app.sync2

import config.Environment
import logging.Logger

class UpdateFinishTask(
    private val updatedItems: Map<String, List<Any>>,
    private val deletedItems: Map<String, List<Any>>,
    private val lastUpdate: String?,
    private val updater: SyncState,
    private val domainId: Int,
    private val environment: Environment
) : () -> Unit {
    override fun invoke() {
        // Counts are map sizes, so keys, not listed items.
        Logger.debug("Finished updating ${updatedItems.size} items to the database and deleting ${deletedItems.size} items.")

        if (lastUpdate != null) {
            updater.preferences.queries.updateLastUpdate(domainId.toLong(), environment.name, lastUpdate)
        }
    }
}
