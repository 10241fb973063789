/*
 * Answers where resources live: their local name and directory, the prefix for downloads and,
 * where one is known, a remote URL.
 */
package storage

/** Knows where the app keeps its resources: the local directory, bundled names and remote URLs. */
interface ResourceFinder {
    /** The name a resource is stored under locally, derived from its file name. */
    fun uniqueName(fileName: String): String

    /**
     * The local directory that the resource files live in.
     */
    fun fileDirectory(): String

    /** The path prefix that downloaded resources are stored under. */
    fun basePath(): String

    /** The known remote URL for the resource, or null when there is none. */
    fun resourceUrl(uniqueName: String): String?
}
