package inbox

import ampmessages.AmpMessageDao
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
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val changes = MutableStateFlow(0)

    /** The unread messages not deleted, read when observed and again after the inbox is opened from a menu. */
    val unreadCount: Flow<Int> = changes.map {
        dao.database.query("SELECT COUNT(*) FROM AmpMessages WHERE isRead = 0 AND isDeleted = 0", null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }.flowOn(Dispatchers.IO)

    /** The inbox is opened from a menu: its messages count as read (assumed), so the badge clears. */
    fun onNotificationsItemClickedOnMenu() {
        scope.launch {
            dao.database.openHelper.writableDatabase.execSQL("UPDATE AmpMessages SET isRead = 1 WHERE isRead = 0")
            changes.update { it + 1 }
        }
    }
}
