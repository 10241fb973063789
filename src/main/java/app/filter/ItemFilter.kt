package app.filter

/** Which of a menu's items a lookup keeps. */
enum class ItemFilter { All }
