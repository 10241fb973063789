package app.settings

/** The tile menu's settings; the menu reads its item's settings directly, so nothing calls it yet. */
class SettingsRepository
