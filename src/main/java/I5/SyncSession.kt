/*
 * A fun interface, so a lambda can serve as the listener.
 */
package I5

/** Told when a domain's sync has finished. */
fun interface SyncSession {
    fun onSyncFinished(domainId: Int, pages: Int)
}
