package userdata

import androidx.room.RoomDatabase

/** A query object over the user database; kind tells which of its DAOs it stands for. */
class UserQueries(val database: RoomDatabase, val kind: Int)
