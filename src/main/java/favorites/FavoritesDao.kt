package favorites

import androidx.room.RoomDatabase

/** The user database's DAO over the Favorites table (the user's favourite schedule ids). */
class FavoritesDao(val database: RoomDatabase)
