package cart

import config.Environment
import database.PreferencesQueries
import session.SyncSession

/** Gives a domain sync the change name to ask for changes after: the last one stored for the domain and environment. */
class CartSyncer(private val queries: PreferencesQueries) {
    /** Null when nothing was synced yet, so the changes come from the beginning. */
    fun getToken(domainId: Int, environment: Environment, session: SyncSession): String? =
        queries.selectLastUpdate(domainId.toLong(), environment.name).executeAsOneOrNull()
}
