/*
 * Gives Room's open helper the schema steps for version 1 of the user database: creating the four
 * tables, dropping them by the names in TABLES, and checking that each one exists. Validation
 * looks only for table names in sqlite_master, not at columns, so a table with a different layout
 * still passes.
 */
package userschema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates, drops and checks the user database's four tables: favourite schedule ids, topic
 * subscriptions (topic id and whether it is subscribed), inbox push messages and known hosts.
 */
class UserDatabaseOpenHelperDelegate(private val database: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    /**
     * IF NOT EXISTS makes a repeated run leave existing tables and their rows untouched.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopicSubscriptions` (`topicId` TEXT NOT NULL, `subscribed` INTEGER NOT NULL, PRIMARY KEY(`topicId`))")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `AmpMessages` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, " +
                "`text` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `date` TEXT NOT NULL, `url` TEXT, " +
                "`messageType` TEXT NOT NULL, `ctaText` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS `KnownHosts` (`host` TEXT NOT NULL, PRIMARY KEY(`host`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Tables are dropped by the TABLES list, so a table added to createAllTables must also be
        // listed there.
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    // Starts Room's change tracking, so flows over the tables emit again after each change.
    override fun onOpen(db: SupportSQLiteDatabase) {
        (database as? com.synotec.source.core.db.user.UserDatabase_Impl)?.opened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // For example, if only KnownHosts is absent, missing is [KnownHosts] and validation fails
        // with "Missing tables: [KnownHosts]".
        val missing = TABLES.filterNot { table ->
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use { it.moveToFirst() }
        }
        return RoomOpenHelper.ValidationResult(missing.isEmpty(), if (missing.isEmpty()) null else "Missing tables: $missing")
    }

    companion object {
        val TABLES = listOf("Favorites", "TopicSubscriptions", "AmpMessages", "KnownHosts")
    }
}
