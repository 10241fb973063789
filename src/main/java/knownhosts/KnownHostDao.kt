package knownhosts

import androidx.room.RoomDatabase

/** The user database's DAO over the KnownHosts table (one row per known host). */
class KnownHostDao(val database: RoomDatabase)
