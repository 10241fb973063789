/*
 * Concrete MerchDatabase that builds the SQLite open helper, tracks changes to the MerchCart table
 * and hands out a single lazily created CartSyncer. Room calls these overrides while the database
 * is built and opened, and clearAllTables goes through the same DAO.
 */
package com.synotec.source.merch.system.db

import L8.CartSyncer
import L8.CreateCallback
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("ktlint:standard:class-naming")
internal class MerchDatabase_Impl : MerchDatabase() {
    /**
     * Volatile, so a CartSyncer written inside the lock is visible to the unlocked fast-path read
     * in cartDao.
     */
    @Volatile
    private var _cartSyncer: CartSyncer? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares the two hash strings with the ones stored in the database file
        // to detect a schema mismatch on open.
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(
                config,
                CreateCallback(this),
                "5fa4ed274402eb364193fa2039ea1087",
                "21d886715065fab2b8301a696c20b11d",
            )
        // The two false flags keep the file out of the no-backup directory and disallow data loss
        // on recovery.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(
                config.context,
                config.name,
                _openCallback,
                false,
                false,
            )
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only MerchCart is observed, with no shadow or view tables.
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "MerchCart",
        )
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        buildMap {
            put(CartSyncer::class.java, emptyList())
        }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = buildSet {}

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * Clearing is delegated to the DAO's clearConnected.
     */
    override fun clearAllTables() = cartDao().clearConnected()

    /**
     * Double-checked locking: the first read skips the lock once the DAO exists, and the second
     * check inside the lock ensures that concurrent first calls create only one CartSyncer.
     */
    override fun cartDao(): CartSyncer {
        _cartSyncer?.let { return it }
        return synchronized(this) {
            if (_cartSyncer == null) {
                _cartSyncer = CartSyncer(this)
            }
            _cartSyncer!!
        }
    }
}
