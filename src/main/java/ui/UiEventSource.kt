package ui

import app.database.AppDatabase2
import config.Environment

/** What the content sync writes a page with: the content database and the environment its rows come from. */
class UiEventSource(val database: AppDatabase2, val environment: Environment)
