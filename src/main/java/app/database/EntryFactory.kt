/*
 * Builds a KeyValueEntry from five row values passed through unchanged, with only device_id
 * allowed to be null.
 */
package app.database

import app.entities.KeyValueEntry

class EntryFactory : (Long, String, String, String, String?) -> KeyValueEntry {
    override fun invoke(
        rowId: Long,
        name: String,
        value_: String,
        last_mod: String,
        device_id: String?
    ): KeyValueEntry {
        return KeyValueEntry(rowId, name, value_, last_mod, device_id)
    }
}
