/*
 * Reads and writes one row per topic id in TopicSubscriptions, storing the flag as 1 or 0 and
 * reading any non-zero value as true.
 */
package topicsubscriptions

import androidx.room.RoomDatabase

/** The user database's DAO over the TopicSubscriptions table (the user's topic subscriptions). */
class TopicSubscriptionDao(val database: RoomDatabase) {

    /** The stored flag of topicId, or null when the user never chose. */
    fun subscribed(topicId: String): Boolean? =
        database.query("SELECT subscribed FROM TopicSubscriptions WHERE topicId = ?", arrayOf<Any?>(topicId))
            .use { if (it.moveToFirst()) it.getInt(0) != 0 else null }

    /**
     * INSERT OR REPLACE on the topicId primary key keeps one row per topic, holding the last value
     * written.
     */
    fun setSubscribed(topicId: String, subscribed: Boolean) =
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO TopicSubscriptions (topicId, subscribed) VALUES (?, ?)",
            arrayOf<Any?>(topicId, if (subscribed) 1 else 0),
        )
}
