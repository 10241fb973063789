package ampmessages

import androidx.room.RoomDatabase

/** The user database's DAO over the AmpMessages table (the inbox's push messages). */
class AmpMessageDao(val database: RoomDatabase)
