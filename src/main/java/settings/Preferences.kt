package settings

import database.PreferencesQueries

/** The sync's stored settings: the last change name synced per domain and environment. */
class Preferences(val queries: PreferencesQueries)
