package app.config

/** Where a menu tile's title sits (key name assumed from the class name). */
object TileTitleLocationKey : StringSettingKey("tileTitleLocation")
