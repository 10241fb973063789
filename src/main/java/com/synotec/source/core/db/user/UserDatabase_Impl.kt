/*
 * Implements UserDatabase by building each DAO lazily and wiring Room's open helper and
 * invalidation tracker. createOpenHelper routes schema create, upgrade and open events through
 * UserDatabaseOpenHelperDelegate. opened stores the live connection and starts invalidation
 * tracking for the four tables. No auto-migrations are declared.
 */
package com.synotec.source.core.db.user

import ampmessages.AmpMessageDao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import favorites.FavoritesDao

import java.util.HashSet

import knownhosts.KnownHostDao

import topicsubscriptions.TopicSubscriptionDao

import userschema.UserDatabaseOpenHelperDelegate

@Suppress("ktlint:standard:filename", "CLASS_NAME_INCORRECT")
public class UserDatabase_Impl : UserDatabase() {
  /**
   * Each DAO is created at most once, on the first accessor call.
   */
  private val _topicSubscriptionDao: Lazy<TopicSubscriptionDao> = lazy {
    TopicSubscriptionDao(this)
  }

  private val _knownHostDao: Lazy<KnownHostDao> = lazy {
    KnownHostDao(this)
  }

  private val _favoritesDao: Lazy<FavoritesDao> = lazy {
    FavoritesDao(this)
  }

  private val _ampMessageDao: Lazy<AmpMessageDao> = lazy {
    AmpMessageDao(this)
  }

  /**
   * The two empty maps mean no shadow tables and no views; the trailing names are the tables
   * watched for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
    this,
    mapOf(),
    mapOf(),
    "Favorites",
    "TopicSubscriptions",
    "AmpMessages",
    "KnownHosts",
  )

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _c: RoomOpenHelper = RoomOpenHelper(config, UserDatabaseOpenHelperDelegate(this), "0e49a29b5eb6ed8c07f6302195885fa4",
        "7ba40c96a5cb57bc12a59a8ad120371a")
    // The helper takes config.name as the file name, and the RoomOpenHelper acts as its callback.
    val _cc: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_c).build()
    return config.sqliteOpenHelperFactory.create(_cc)
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = listOf()

  public override fun topicSubscriptionDao(): TopicSubscriptionDao = _topicSubscriptionDao.value

  public override fun ampMessageDao(): AmpMessageDao = _ampMessageDao.value

  public override fun knownHostDao(): KnownHostDao = _knownHostDao.value

  public override fun favoritesDao(): FavoritesDao = _favoritesDao.value

  /**
   * Deletes all rows in every table named in TABLES inside one transaction, so a failure rolls
   * every delete back.
   */
  public override fun clearAllTables() = runInTransaction {
    for (table in userschema.UserDatabaseOpenHelperDelegate.TABLES) openHelper.writableDatabase.execSQL("DELETE FROM `$table`")
  }

  /**
   * Stores the connection before initializing the tracker, which runs against that same database.
   */
  internal fun opened(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /**
   * No DAO needs type converters, so each DAO maps to an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mutableMapOf<Class<*>, List<Class<*>>>().also { map ->
    map[TopicSubscriptionDao::class.java] = emptyList()
    map[KnownHostDao::class.java] = emptyList()
    map[FavoritesDao::class.java] = emptyList()
    map[AmpMessageDao::class.java] = emptyList()
  }
}
