package formatting

import app.datetime.DateTimeFormatter

/** The app's date and time formatter, as the event screen names it. */
interface AegDateTimeFormatter : DateTimeFormatter
