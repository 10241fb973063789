package app.entities

/**
 * One row of the key-value table; device_id is null for entries not tied to a device.
 */
data class KeyValueEntry(
    val rowId: Long,
    val name: String,
    val value_: String,
    val last_mod: String,
    val device_id: String?,
)
