/*
 * Runs raw SQL on the MerchCart table through the Room database, with no generated DAO code. Reads
 * go through database.query and close their cursor when done. Every write goes through write,
 * which runs its one statement inside a Room transaction.
 */
package L8

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The merch database's DAO over the MerchCart table: one line per item id with its quantity.
 */
class CartSyncer(private val database: RoomDatabase) {

    /**
     * Null when the item has no line; the itemId primary key allows at most one row per item.
     */
    fun getQuantity(itemId: String): Int? =
        database.query(SimpleSQLiteQuery("SELECT quantity FROM MerchCart WHERE itemId = ?", arrayOf(itemId))).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else null
        }

    /** The cart's lines, (item id, quantity), by item id. */
    fun getLines(): List<Pair<String, Int>> =
        database.query(SimpleSQLiteQuery("SELECT itemId, quantity FROM MerchCart ORDER BY itemId")).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getInt(1) else null }.toList()
        }

    /** The number of items in the cart: the sum of the lines' quantities. */
    fun getCount(): Int =
        database.query(SimpleSQLiteQuery("SELECT COALESCE(SUM(quantity), 0) FROM MerchCart")).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }

    /**
     * Because itemId is the primary key, REPLACE overwrites an existing line, so this call both
     * adds a line and sets its quantity.
     */
    fun upsert(itemId: String, quantity: Int) = write("INSERT OR REPLACE INTO MerchCart (itemId, quantity) VALUES (?, ?)", arrayOf(itemId, quantity))

    fun delete(itemId: String) = write("DELETE FROM MerchCart WHERE itemId = ?", arrayOf(itemId))

    /** Removes every line of the cart. */
    fun clearConnected() = write("DELETE FROM MerchCart", emptyArray())

    /**
     * runInTransaction rolls the statement back if it throws, leaving the table as it was.
     */
    private fun write(sql: String, args: Array<Any?>) {
        database.runInTransaction {
            database.openHelper.writableDatabase.execSQL(sql, args)
        }
    }
}
