package logging

/** Log priorities: the same six levels, in the same order, as Napier's. */
typealias Priority = io.github.aakira.napier.LogLevel
