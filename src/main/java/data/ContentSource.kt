package data

/** The source of the content screens' items; the screens that inject it read nothing from it yet. */
interface ContentSource
