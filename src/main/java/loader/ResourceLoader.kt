package loader

/** Downloads a remote resource to a local file. */
interface ResourceLoader {
    /** Stores the content at [url] under [destination] and returns the stored file's name. */
    suspend fun loadResource(url: String, destination: String): String
}
