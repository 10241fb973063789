package settings

import app.config.ConfigKeyBase
import app.config.StringPairConfigBase

/** Where a toggle menu's tabs sit: "bottom", else the layout's default (key name assumed). */
object TabsPositionSetting : ConfigKeyBase("TabsPosition")

/** The app's background colour of bottom tabs, as hex (key name assumed). */
object TabsBackgroundColorSetting : StringPairConfigBase("TabsBackgroundColor")
