package app.datetime

/** Formats the dates and times the app shows. */
interface DateTimeFormatter
