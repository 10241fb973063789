/*
 * Paired with a path in ResourceLocation to say how that path is read.
 */
package H5

/** Where a resolved resource lives: a local file, a bundled resource, or a remote URL. */
enum class ResourceKind {
    FILE,
    RESOURCE,
    URL,
}
