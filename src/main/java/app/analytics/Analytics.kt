package app.analytics

/** The tile menu's analytics; the screen tracks through AnalyticsManager, so nothing calls it yet. */
class Analytics
