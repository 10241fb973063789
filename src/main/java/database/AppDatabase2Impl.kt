/*
 * Builds the AppDatabase2 over a SqlDriver and holds the schema it needs. The two KClass
 * extensions are the way out of this file: one gives Schema, the other a new private
 * implementation whose seven query groups all share the driver passed in. Schema.create must have
 * run on that driver before a group's statements work, since they read and write its tables.
 * DatabaseQueries.clearAll drops the same tables, after which create can run again.
 */
package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.AppDatabase2
import kotlin.reflect.KClass

/**
 * Reached as AppDatabase2::class.schema, so callers never name the private implementation.
 */
val KClass<AppDatabase2>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = AppDatabase2Impl.Schema

/**
 * Each call makes a separate instance with its own query-group objects.
 */
fun KClass<AppDatabase2>.newInstance(driver: SqlDriver): AppDatabase2 = AppDatabase2Impl(driver)

private class AppDatabase2Impl(driver: SqlDriver) : TransacterImpl(driver), AppDatabase2 {
    override val databaseQueries = DatabaseQueries(driver)
    override val eventQueries = EventQueries(driver)
    override val extraPropertyQueries = ExtraPropertyQueries(driver)
    override val itemQueries = ItemQueries(driver)
    override val locationQueries = LocationQueries(driver)
    override val preferencesQueries = PreferencesQueries(driver)
    override val settingsQueries = SettingsQueries(driver)

    /** The tables: the columns of the raw rows, each row with its change name and sync time. */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Nine tables, made in list order with no bound parameters. No statement says IF NOT
            // EXISTS, so the database rejects create while any of them still exists. The nullable
            // columns are ItemRelationship.parentId, Keyword.itemId, and Event's itemId,
            // scheduleId, endAt and venue. LastUpdate has a two-column key; every other table has
            // an INTEGER id.
            listOf(
                """CREATE TABLE Item (id INTEGER NOT NULL PRIMARY KEY, itemType TEXT NOT NULL, name TEXT NOT NULL,
                  title TEXT NOT NULL, content TEXT NOT NULL, imageUrl TEXT NOT NULL, unpublished INTEGER NOT NULL,
                  lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL)""",
                """CREATE TABLE ItemExtraProperty (id INTEGER NOT NULL PRIMARY KEY, itemId INTEGER NOT NULL,
                  name TEXT NOT NULL, value TEXT NOT NULL, lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL)""",
                """CREATE TABLE ItemRelationship (id INTEGER NOT NULL PRIMARY KEY, childId INTEGER NOT NULL, parentId INTEGER,
                  rank INTEGER NOT NULL, lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL, path TEXT NOT NULL)""",
                """CREATE TABLE Keyword (id INTEGER NOT NULL PRIMARY KEY, keyword TEXT NOT NULL, lastMod TEXT NOT NULL,
                  lastUpdated TEXT NOT NULL, itemId INTEGER)""",
                """CREATE TABLE ItemKeyword (id INTEGER NOT NULL PRIMARY KEY, itemId INTEGER NOT NULL, keywordId INTEGER NOT NULL,
                  lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL)""",
                """CREATE TABLE Location (id INTEGER NOT NULL PRIMARY KEY, itemId INTEGER NOT NULL, description TEXT NOT NULL,
                  latitude REAL NOT NULL, longitude REAL NOT NULL, name TEXT NOT NULL, title TEXT NOT NULL,
                  lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL)""",
                """CREATE TABLE Event (id INTEGER NOT NULL PRIMARY KEY, itemId INTEGER, scheduleId INTEGER, title TEXT NOT NULL,
                  startAt INTEGER NOT NULL, endAt INTEGER, venue TEXT, lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL)""",
                """CREATE TABLE AppDomainSetting (id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL, value TEXT NOT NULL,
                  lastMod TEXT NOT NULL, lastUpdated TEXT NOT NULL)""",
                """CREATE TABLE LastUpdate (domainId INTEGER NOT NULL, environment TEXT NOT NULL, lastUpdate TEXT NOT NULL,
                  PRIMARY KEY (domainId, environment))""",
            ).forEach { driver.execute(null, it, 0) }
            return QueryResult.Unit
        }

        // Runs no statement for any pair of versions, so an existing database keeps the tables it
        // was made with.
        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) =
            QueryResult.Unit
    }
}
