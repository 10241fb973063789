package o3

object ContextFileProvider {
    /** Runs the block and returns its result, or null when it throws. */
    suspend fun <T> execute(block: suspend () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            null
        }
}
