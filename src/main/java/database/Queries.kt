/*
 * Hand-written SQLDelight query classes over one SqlDriver; each extends TransacterImpl, so its
 * calls can run inside a shared transaction. Every write goes through the private write helper,
 * which binds the values and then notifies the listeners of the table its SQL names. Every read is
 * built by select: a Query that registers its listeners under that same table name and runs its
 * SQL again on each execution. The shared table name is what makes an observed query re-run after
 * a write made through any other class. The three data classes are rows that the inserts take and
 * that have no raw model.
 */
package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.synotec.presents.data.model.raw.RawItem
import com.synotec.presents.data.model.raw.RawItemExtraProperty
import com.synotec.presents.data.model.raw.RawItemRelationship
import com.synotec.presents.data.model.raw.RawKeyword
import com.synotec.presents.data.model.raw.RawLocation

// The queries of AppDatabase2, as SQLDelight generates them from its .sq files (written by hand
// here), in the groups the sync names them. Values are bound as parameters.

/** A row of the Event table; times in epoch millis. */
data class Event(
    val id: Long, val itemId: Long?, val scheduleId: Long?, val title: String, val startAt: Long, val endAt: Long?,
    val venue: String?, val lastMod: String, val lastUpdated: String,
)

/** A row of the ItemKeyword table: a keyword given to an item. */
data class ItemKeyword(val id: Long, val itemId: Long, val keywordId: Long, val lastMod: String, val lastUpdated: String)

/** A row of the AppDomainSetting table. */
data class AppDomainSetting(val id: Long, val name: String, val value: String, val lastMod: String, val lastUpdated: String)

class DatabaseQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /** Drops every table; the schema's create makes them again. */
    fun clearAll() {
        // Each drop goes through write, whose pattern finds the table name after EXISTS, so the
        // listeners of every listed table are told; a table already gone is skipped without error.
        listOf("Item", "ItemExtraProperty", "ItemRelationship", "Keyword", "ItemKeyword", "Location", "Event", "AppDomainSetting", "LastUpdate")
            .forEach { driver.write("DROP TABLE IF EXISTS $it") }
    }
}

class EventQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun insertOrReplaceItem(row: RawItem) = with(row) {
        // createArguments(9) gives a parenthesised list of nine placeholders, and the nine values
        // are bound in the table's column order, so a change to Item's columns must change both.
        driver.write("INSERT OR REPLACE INTO Item VALUES ${createArguments(9)}", id, itemType, name, title, content, imageUrl, unpublished, lastMod, lastUpdated)
    }

    fun deleteItemById(id: Long) = driver.write("DELETE FROM Item WHERE id = ?", id)

    /**
     * Every column is read with !!, so a NULL in any of the nine throws when the row is mapped; an
     * unknown id gives no row rather than an error.
     */
    fun selectItemById(id: Long): Query<RawItem> = driver.select("Item", "SELECT * FROM Item WHERE id = ?", id) {
        RawItem(it.getLong(0)!!, it.getString(1)!!, it.getString(2)!!, it.getString(3)!!, it.getString(4)!!, it.getString(5)!!,
            it.getLong(6)!!, it.getString(7)!!, it.getString(8)!!)
    }

    fun selectItemIds(): Query<Long> = driver.select("Item", "SELECT id FROM Item ORDER BY id") { it.getLong(0)!! }

    /** The lowest id of an item that is no other item's child. */
    fun selectRootItemId(): Query<Long> = driver.select(
        "Item",
        "SELECT id FROM Item WHERE id NOT IN (SELECT childId FROM ItemRelationship WHERE parentId IS NOT NULL) ORDER BY id LIMIT 1",
    ) { it.getLong(0)!! }

    fun insertOrReplaceItemExtraProperty(row: RawItemExtraProperty) = with(row) {
        driver.write("INSERT OR REPLACE INTO ItemExtraProperty VALUES ${createArguments(6)}", id, itemId, name, value, lastMod, lastUpdated)
    }

    fun deleteItemExtraPropertyById(id: Long) = driver.write("DELETE FROM ItemExtraProperty WHERE id = ?", id)

    /**
     * Name and value pairs in id order; an item with no properties gives an empty list.
     */
    fun selectItemExtraProperties(itemId: Long): Query<Pair<String, String>> =
        driver.select("ItemExtraProperty", "SELECT name, value FROM ItemExtraProperty WHERE itemId = ? ORDER BY id", itemId) {
            it.getString(0)!! to it.getString(1)!!
        }

    fun insertOrReplaceItemRelationship(row: RawItemRelationship) = with(row) {
        // The values follow the table's column order, in which path comes last, after lastUpdated.
        driver.write("INSERT OR REPLACE INTO ItemRelationship VALUES ${createArguments(7)}", id, childId, parentId, rank, lastMod, lastUpdated, path)
    }

    fun deleteItemRelationshipById(id: Long) = driver.write("DELETE FROM ItemRelationship WHERE id = ?", id)

    /** The children's ids, in rank order. */
    fun selectChildIds(parentId: Long): Query<Long> =
        driver.select("ItemRelationship", "SELECT childId FROM ItemRelationship WHERE parentId = ? ORDER BY rank, id", parentId) { it.getLong(0)!! }
}

class ItemQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun insertOrReplaceEvent(row: Event) = with(row) {
        driver.write("INSERT OR REPLACE INTO Event VALUES ${createArguments(9)}", id, itemId, scheduleId, title, startAt, endAt, venue, lastMod, lastUpdated)
    }

    fun deleteEventById(id: Long) = driver.write("DELETE FROM Event WHERE id = ?", id)

    /** The events of the schedule (of every schedule when null), by start time. */
    fun selectEvents(scheduleId: Long?): Query<com.synotec.presents.data.model.Event> = driver.select(
        "Event",
        "SELECT title, startAt, id, itemId, scheduleId, endAt, venue FROM Event WHERE ? IS NULL OR scheduleId = ? ORDER BY startAt, id",
        scheduleId, scheduleId,
    ) { com.synotec.presents.data.model.Event(it.getString(0)!!, it.getLong(1)!!, it.getLong(2)!!, it.getLong(3), it.getLong(4), it.getLong(5), it.getString(6)) }
}

class SettingsQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun insertOrReplaceAppDomainSetting(row: AppDomainSetting) = with(row) {
        driver.write("INSERT OR REPLACE INTO AppDomainSetting VALUES ${createArguments(5)}", id, name, value, lastMod, lastUpdated)
    }

    fun deleteAppDomainSettingById(id: Long) = driver.write("DELETE FROM AppDomainSetting WHERE id = ?", id)

    /**
     * When several rows share a name, ORDER BY id DESC LIMIT 1 returns the one with the highest
     * id; with no match the query has no row.
     */
    fun selectAppDomainSettingValue(name: String): Query<String> =
        driver.select("AppDomainSetting", "SELECT value FROM AppDomainSetting WHERE name = ? ORDER BY id DESC LIMIT 1", name) { it.getString(0)!! }
}

class ExtraPropertyQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun insertOrReplaceLocation(row: RawLocation) = with(row) {
        driver.write("INSERT OR REPLACE INTO Location VALUES ${createArguments(9)}", id, itemId, description, latitude, longitude, name, title, lastMod, lastUpdated)
    }

    fun deleteLocationById(id: Long) = driver.write("DELETE FROM Location WHERE id = ?", id)

    /**
     * As in selectItemById, all nine columns must be non-null; latitude and longitude are read as
     * doubles.
     */
    fun selectLocations(itemId: Long): Query<RawLocation> = driver.select("Location", "SELECT * FROM Location WHERE itemId = ? ORDER BY id", itemId) {
        RawLocation(it.getLong(0)!!, it.getLong(1)!!, it.getString(2)!!, it.getDouble(3)!!, it.getDouble(4)!!, it.getString(5)!!,
            it.getString(6)!!, it.getString(7)!!, it.getString(8)!!)
    }
}

class LocationQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun insertOrReplaceKeyword(row: RawKeyword) = with(row) {
        // The values follow Keyword's column order, in which itemId comes last, after the two
        // timestamps.
        driver.write("INSERT OR REPLACE INTO Keyword VALUES ${createArguments(5)}", id, keyword, lastMod, lastUpdated, itemId)
    }

    fun deleteKeywordById(id: Long) = driver.write("DELETE FROM Keyword WHERE id = ?", id)

    fun insertOrReplaceItemKeyword(row: ItemKeyword) = with(row) {
        driver.write("INSERT OR REPLACE INTO ItemKeyword VALUES ${createArguments(5)}", id, itemId, keywordId, lastMod, lastUpdated)
    }

    fun deleteItemKeywordById(id: Long) = driver.write("DELETE FROM ItemKeyword WHERE id = ?", id)

    /** The item's keywords: its own and those given to it through ItemKeyword. */
    fun selectKeywords(itemId: Long): Query<String> = driver.select(
        "Keyword",
        "SELECT keyword FROM Keyword WHERE itemId = ? OR id IN (SELECT keywordId FROM ItemKeyword WHERE itemId = ?) ORDER BY id",
        itemId, itemId,
    ) { it.getString(0)!! }
}

class PreferencesQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /** The last change name synced for the domain in the environment. */
    fun updateLastUpdate(domainId: Long, environment: String, lastUpdate: String) =
        driver.write("INSERT OR REPLACE INTO LastUpdate VALUES (?, ?, ?)", domainId, environment, lastUpdate)

    /**
     * Reads back what updateLastUpdate wrote for the same domainId and environment; there is no
     * row until a value is written for that pair.
     */
    fun selectLastUpdate(domainId: Long, environment: String): Query<String> =
        driver.select("LastUpdate", "SELECT lastUpdate FROM LastUpdate WHERE domainId = ? AND environment = ?", domainId, environment) { it.getString(0)!! }
}

/** The table that a write's SQL names. */
private val writtenTable = Regex("(INTO|FROM|EXISTS) (\\w+)")

/**
 * Values are bound by position: each value's index in the vararg is its placeholder's index.
 */
private fun SqlDriver.write(sql: String, vararg values: Any?) {
    execute(null, sql, values.size) { values.forEachIndexed { index, value -> bind(index, value) } }
    // The written table's listeners hear of it as the generated writes tell them: at once, or once the transaction commits.
    val table = writtenTable.find(sql)!!.groupValues[2]
    // afterCommit returns Unit, so the elvis branch runs only when there is no transaction; inside
    // one, the listeners are told only if the transaction commits.
    currentTransaction()?.afterCommit { notifyListeners(table) } ?: notifyListeners(table)
}

/** A query on [table] as the generated ones are: its listeners are the table's, its rows read by [mapper]. */
private fun <T : Any> SqlDriver.select(table: String, sql: String, vararg values: Any?, mapper: (SqlCursor) -> T): Query<T> =
    object : Query<T>(mapper) {
        // Registered under the table name, the same key that write notifies, so any write to that
        // table reaches this query's listeners.
        override fun addListener(listener: Listener) = this@select.addListener(table, listener = listener)

        override fun removeListener(listener: Listener) = this@select.removeListener(table, listener = listener)

        // Runs the SQL again on every execute, binding the captured values the same way write
        // does.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            executeQuery(null, sql, mapper, values.size) { values.forEachIndexed { index, value -> bind(index, value) } }
    }

/**
 * Only String, Double, Long or null may be passed: any other value is cast to Long?, and null
 * binds as NULL.
 */
private fun SqlPreparedStatement.bind(index: Int, value: Any?) = when (value) {
    is String -> bindString(index, value)
    is Double -> bindDouble(index, value)
    else -> bindLong(index, value as Long?)
}
