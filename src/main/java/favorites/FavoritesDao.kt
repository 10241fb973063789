package favorites

import androidx.room.RoomDatabase

/** The user database's DAO over the Favorites table (the user's favourite schedule ids). */
class FavoritesDao(val database: RoomDatabase) {

    fun isFavorite(id: Int): Boolean =
        database.query("SELECT 1 FROM Favorites WHERE id = ?", arrayOf<Any?>(id)).use { it.moveToFirst() }
}
