/*
 * A single suspending refresh whose untyped result callers must cast.
 */
package app.remote

/** Data kept from a remote service; what it refreshes, nothing in the tree tells, so nothing implements it yet. */
interface RemoteDataSource {
    suspend fun refresh(): Any?
}
