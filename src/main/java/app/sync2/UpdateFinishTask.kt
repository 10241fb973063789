package app.sync2

import logging.Logger

class UpdateFinishTask(
    private val updatedItems: LinkedHashMap<Int, ItemInfo>,
    private val deletedItems: LinkedHashMap<Int, ItemInfo>,
    private val lastUpdate: String?,
    private val updater: SyncState,
    private val domainId: Int,
    private val environment: FavoritesViewModel
) : () -> Unit {
    override fun invoke() {
        // Only the map sizes are logged here.
        Logger.debug("Finished updating ${updatedItems.size} items to the database and deleting ${deletedItems.size} items.")

        // Without a timestamp the stored last update is left as it was, so the next sync starts
        // from the previous point.
        if (lastUpdate != null) {
            updater.preferences.queries.updateLastUpdate(domainId.toLong(), environment.name, lastUpdate)
        }
    }
}
