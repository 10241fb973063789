package topicsubscriptions

import androidx.room.RoomDatabase

/** The user database's DAO over the TopicSubscriptions table (the user's topic subscriptions). */
class TopicSubscriptionDao(val database: RoomDatabase)
