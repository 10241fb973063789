/*
 * Room's open helper calls this delegate for schema version 1. createAllTables builds MerchCart on
 * a new database, dropAllTables removes it when Room rebuilds the database, and onValidateSchema
 * checks it on open.
 */
package L8

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates, drops and checks the merch database's one table, MerchCart.
 */
class CreateCallback(database: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // itemId is the primary key, so each item has at most one line; IF NOT EXISTS makes a
        // repeat run do nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MerchCart` (`itemId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`itemId`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `MerchCart`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    // The invalidation tracker is set up by the database class itself; nothing observes MerchCart.
    override fun onOpen(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Checks only that a table named MerchCart exists, not its columns.
        val present = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf("MerchCart")).use { it.moveToFirst() }
        return RoomOpenHelper.ValidationResult(present, if (present) null else "MerchCart table is missing")
    }
}
