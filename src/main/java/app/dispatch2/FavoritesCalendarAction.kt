/*
 * Checks calendar write permission through the context held by the analytics object. It then
 * collects a Room flow of all Favorites rows into CalendarSyncLambda through a CallbackCollector,
 * and without the permission it returns before querying.
 */
package app.dispatch2

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.context.ContextHolder
import app.favoritesdb.FavoritesQueryCallable
import app.favoritesrepo.FavoritesRepository
import app.flow.CallbackCollector

class FavoritesCalendarAction(
    private val viewModel: ItemDetailViewModel
) {
    suspend fun run() {
        val calendar = viewModel.analytics

        val context = (calendar.contextHolder as ContextHolder).context as Context

        if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0)
            return

        val favorites = (calendar.repository as FavoritesRepository).dao

        val query = RoomSQLiteQuery.acquire("SELECT * from Favorites", 0)
        // The Favorites table name makes Room re-run the query on every change to that table, so
        // collect suspends until the caller's coroutine is cancelled.
        CoroutinesRoom.createFlow(
            favorites.database,
            false,
            arrayOf("Favorites"),
            FavoritesQueryCallable(favorites, query, 0),
        ).collect(CallbackCollector(CalendarSyncLambda(10, calendar), 20))
    }
}
