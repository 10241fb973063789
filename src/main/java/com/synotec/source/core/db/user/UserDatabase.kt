/*
 * Declares the Room user database as an abstract class with four DAO accessors, which
 * UserDatabase_Impl implements by creating each DAO bound to the database.
 */
package com.synotec.source.core.db.user

import ampmessages.AmpMessageDao

import androidx.room.RoomDatabase

import favorites.FavoritesDao

import knownhosts.KnownHostDao

import topicsubscriptions.TopicSubscriptionDao

abstract class UserDatabase : RoomDatabase() {
    abstract fun topicSubscriptionDao(): TopicSubscriptionDao

    abstract fun favoritesDao(): FavoritesDao

    abstract fun ampMessageDao(): AmpMessageDao

    abstract fun knownHostDao(): KnownHostDao
}
