package app.loader

import app.options.LoadOptions

/** Loads the value a key names. */
interface Loader {
    /**
     * Both the key value and the result are untyped, so callers must cast.
     */
    fun loadValue(value: Any?, options: LoadOptions): Any?
}
