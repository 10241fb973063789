package logging

/**
 * Log priorities of the data library; Logger maps them to android.util.Log levels.
 */
enum class Priority {
    VERBOSE, DEBUG, INFO, WARNING, ERROR, ASSERT
}
