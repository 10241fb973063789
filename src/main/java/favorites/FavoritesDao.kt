/*
 * Runs raw SQL on the Room database's Favorites table. Reads query with a cursor that use closes;
 * writes go through the writable helper.
 */
package favorites

import androidx.room.RoomDatabase

/** The user database's DAO over the Favorites table (the user's favourite schedule ids). */
class FavoritesDao(val database: RoomDatabase) {

    /**
     * True when a row matches; moveToFirst is false on an empty cursor.
     */
    fun isFavorite(id: Int): Boolean =
        database.query("SELECT 1 FROM Favorites WHERE id = ?", arrayOf<Any?>(id)).use { it.moveToFirst() }

    fun ids(): List<Long> =
        database.query("SELECT id FROM Favorites", null).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) }
        }

    // In a Room transaction, so the observers of the table hear of the change.
    fun add(id: Long) = database.runInTransaction {
        // OR IGNORE skips the row instead of failing when it breaks a table constraint.
        database.openHelper.writableDatabase.execSQL("INSERT OR IGNORE INTO Favorites (id) VALUES (?)", arrayOf<Any?>(id))
    }

    fun remove(id: Long) = database.runInTransaction {
        database.openHelper.writableDatabase.execSQL("DELETE FROM Favorites WHERE id = ?", arrayOf<Any?>(id))
    }
}
