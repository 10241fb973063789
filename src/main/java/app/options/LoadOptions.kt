package app.options

/** How a [app.loader.Loader] loads; no option is read yet. */
interface LoadOptions
