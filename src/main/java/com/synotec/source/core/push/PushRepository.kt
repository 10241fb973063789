/*
 * Writes received push messages through the DAO, and moves each insert onto Dispatchers.IO so that
 * a caller on the main thread does not block on it.
 */
package com.synotec.source.core.push

import ampmessages.AmpMessageDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.PushMessageEntity

/** The inbox's received push messages, kept in the user database. */
class PushRepository(private val dao: AmpMessageDao) {

    suspend fun saveMessage(message: PushMessageEntity) = withContext(Dispatchers.IO) { dao.insert(message) }
}
