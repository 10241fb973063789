/*
 * Serves the inbox from the AmpMessages table through raw SQL on the DAO's Room database. Both
 * flows are mapped from the changes counter, so every bump re-runs their queries on the IO
 * dispatcher, whether it comes from the table's invalidation observer or from this class's own
 * writes. Writes run in a private IO scope and bump the counter when they finish; what counts as
 * unread or listed depends only on the isRead and isDeleted columns.
 */
package inbox

import ampmessages.AmpMessageDao
import androidx.room.InvalidationTracker
import com.synotec.core.features.navigation.types.InboxNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The inbox of received push messages (the user database's AmpMessages) as the menus show it. */
class InboxRepository(private val dao: AmpMessageDao) {
    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later writes still run;
     * IO is used because execSQL blocks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A counter rather than a flag: StateFlow drops a value equal to the current one, so each
     * change must raise it. The initial 0 makes each new collector query once at once, and bumps
     * close together may merge into a single query.
     */
    private val changes = MutableStateFlow(0)

    init {
        // A message stored by the push service counts at once.
        dao.database.invalidationTracker.addObserver(object : InvalidationTracker.Observer("AmpMessages") {
            // Room calls this after writes to AmpMessages on this database, whichever code made
            // them.
            override fun onInvalidated(tables: Set<String>) = changes.update { it + 1 }
        })
    }

    /** The unread messages not deleted, read when observed and again after the inbox is opened from a menu. */
    val unreadCount: Flow<Int> = changes.map {
        // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
        dao.database.query("SELECT COUNT(*) FROM AmpMessages WHERE isRead = 0 AND isDeleted = 0", null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }.flowOn(Dispatchers.IO)

    /** The messages not deleted, newest first, as the inbox lists them. */
    val notifications: Flow<List<InboxNotification>> = changes.map {
        // After the rows are read, each message is copied with areAllRead telling whether every
        // listed message is read; three messages with one unread give false on all three.
        dao.database.query(
            "SELECT id, title, subtitle, text, date, url, isRead, messageType, ctaText FROM AmpMessages WHERE isDeleted = 0 ORDER BY date DESC",
            null,
        ).use { c ->
            List(c.count) {
                // Columns are read by position in SELECT order: 0 id through 5 url, 6 isRead (1
                // means read), 7 messageType, 8 ctaText.
                c.moveToPosition(it)
                // messageType must hold the exact name of an InboxNotification.Type constant; any
                // other text makes valueOf throw and the flow fail.
                InboxNotification(
                    c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                    0, 0, 0, c.getInt(6) == 1, false, true, InboxNotification.Type.valueOf(c.getString(7)), c.getString(8),
                )
            }
        }.let { list -> list.map { it.copy(areAllRead = list.all { n -> n.read }) } }
    }.flowOn(Dispatchers.IO)

    /** The inbox is opened from a menu: its messages count as read (assumed), so the badge clears. */
    fun onNotificationsItemClickedOnMenu() {
        scope.launch {
            // Marks every unread row, deleted ones included, then bumps the counter so the badge
            // and the list re-query.
            dao.database.openHelper.writableDatabase.execSQL("UPDATE AmpMessages SET isRead = 1 WHERE isRead = 0")
            changes.update { it + 1 }
        }
    }

    /** A message opened from the inbox is read. */
    fun markRead(id: String) = update("UPDATE AmpMessages SET isRead = 1 WHERE id = ?", id)

    /** A deleted message stays in the table, marked, so the list and the badge leave it out. */
    fun delete(id: String) = update("UPDATE AmpMessages SET isDeleted = 1 WHERE id = ?", id)

    /**
     * Shared by markRead and delete: runs the statement off the main thread with id bound to its
     * placeholder, then bumps the counter; an unknown id changes no row but still causes a
     * re-query.
     */
    private fun update(sql: String, id: String) {
        scope.launch {
            dao.database.openHelper.writableDatabase.execSQL(sql, arrayOf<Any?>(id))
            changes.update { it + 1 }
        }
    }
}
