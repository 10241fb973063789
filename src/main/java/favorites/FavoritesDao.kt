package favorites

import androidx.room.RoomDatabase

/** The user database's DAO over the Favorites table (the user's favourite schedule ids). */
class FavoritesDao(val database: RoomDatabase) {

    fun isFavorite(id: Int): Boolean =
        database.query("SELECT 1 FROM Favorites WHERE id = ?", arrayOf<Any?>(id)).use { it.moveToFirst() }

    /** Puts the id in the Favorites (on) or takes it out. */
    fun setFavorite(id: Int, on: Boolean) {
        val db = database.openHelper.writableDatabase
        if (on) db.execSQL("INSERT OR REPLACE INTO Favorites (id) VALUES (?)", arrayOf<Any?>(id))
        else db.execSQL("DELETE FROM Favorites WHERE id = ?", arrayOf<Any?>(id))
    }

    fun favoriteIds(): List<Int> = database.query("SELECT id FROM Favorites", null).use { cursor ->
        buildList { while (cursor.moveToNext()) add(cursor.getInt(0)) }
    }
}
