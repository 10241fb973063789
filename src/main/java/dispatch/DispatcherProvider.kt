package dispatch

import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's work runs on, passed around as one object. The graph creates it with
 * the variant number 4, the only one it uses.
 */
class DispatcherProvider(val variant: Int) {
    val io = Dispatchers.IO
    val main = Dispatchers.Main
    val default = Dispatchers.Default
}
