/*
 * Writes push messages to the AmpMessages table with raw SQL inside a Room transaction, mapping
 * each entity field to its column.
 */
package ampmessages

import androidx.room.RoomDatabase
import storage.PushMessageEntity

/** The user database's DAO over the AmpMessages table (the inbox's push messages). */
class AmpMessageDao(val database: RoomDatabase) {

    /** Stores the message; one with the same id is replaced. */
    fun insert(message: PushMessageEntity) {
        database.runInTransaction {
            // Booleans are stored as 1 or 0 because SQLite has no boolean type; the argument order
            // must match the column list.
            database.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO AmpMessages (id, title, subtitle, text, isRead, isDeleted, date, url, messageType, ctaText) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(
                    message.id, message.title, message.subtitle, message.text, if (message.isRead) 1 else 0,
                    if (message.isDeleted) 1 else 0, message.date, message.url, message.messageType, message.ctaText,
                ),
            )
        }
    }
}
