package app.config

/** An item's flag setting, as the item view models name it. */
typealias BooleanItemConfiguration = BooleanSetting
