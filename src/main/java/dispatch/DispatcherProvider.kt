/*
 * Hands out the three standard coroutine dispatchers as fields; variant is only stored and selects
 * none of them.
 */
package dispatch

import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's work runs on, passed around as one object. The graph creates it with
 * the variant number 4, and with 15 for a few map and live-activity users; what 15 selects is not
 * known, so both give the same dispatchers.
 */
class DispatcherProvider(val variant: Int) {
    val io = Dispatchers.IO
    val main = Dispatchers.Main
    val default = Dispatchers.Default
}
