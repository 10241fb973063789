/*
 * Runs the block on the IO dispatcher, idling Robolectric's main looper every 5 ms until it
 * completes so its main-thread hops can run, then returns or rethrows its outcome.
 */
package app.sync2

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs a sync that hops to the main dispatcher, turning Robolectric's main looper until it ends. */
fun <T> onMainLooper(block: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}
