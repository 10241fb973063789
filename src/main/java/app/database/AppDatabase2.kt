/*
 * Declares the database's query groups on top of SQLDelight's Transacter, which supplies
 * transaction blocks that span them. Callers write AppDatabase2(driver): the companion's invoke
 * forwards to the newInstance extension on the class, imported from the database package, and each
 * property exposes one group of generated queries.
 */
package app.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import database.DatabaseQueries
import database.EventQueries
import database.ExtraPropertyQueries
import database.ItemQueries
import database.LocationQueries
import database.PreferencesQueries
import database.SettingsQueries
import database.newInstance

/**
 * The synced content database, as SQLDelight generates it (written by hand here): its queries, in
 * the groups the sync names them.
 */
interface AppDatabase2 : Transacter {
    val databaseQueries: DatabaseQueries
    val eventQueries: EventQueries
    val extraPropertyQueries: ExtraPropertyQueries
    val itemQueries: ItemQueries
    val locationQueries: LocationQueries
    val preferencesQueries: PreferencesQueries
    val settingsQueries: SettingsQueries

    companion object {
        operator fun invoke(driver: SqlDriver): AppDatabase2 = AppDatabase2::class.newInstance(driver)
    }
}
