/*
 * Stores push messages through PushRepository into an in-memory user database and reads them back
 * with raw SQL. Saving the same id again replaces the earlier row instead of adding one, and
 * clearAllTables empties the table.
 */
package com.synotec.source.core.push

import androidx.room.Room
import com.synotec.source.core.db.user.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.PushMessageEntity

@RunWith(RobolectricTestRunner::class)
class PushRepositoryTest {
    @Test
    fun aMessageIsStoredOncePerIdAndClearedWithTheDatabase() = runBlocking {
        // allowMainThreadQueries lets the DAO calls and raw queries run on the test thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = PushRepository(database.ampMessageDao())
        val message = PushMessageEntity("c1", "Title", "", "Body", false, false, "01.06.2026", null, "AMP", "")
        repository.saveMessage(message)
        repository.saveMessage(message.copy(text = "Changed"))
        repository.saveMessage(message.copy(id = "c2"))
        fun texts() = database.query("SELECT text FROM AmpMessages ORDER BY id", null).use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(0) }
        }
        // Row c1 holds the text from its later save, Changed, and c2 keeps Body. ORDER BY id fixes
        // the order as c1 then c2.
        assertEquals(listOf("Changed", "Body"), texts())
        database.clearAllTables()
        assertEquals(emptyList<String>(), texts())
        database.close()
    }
}
