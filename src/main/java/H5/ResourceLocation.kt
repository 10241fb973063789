package H5

/** A resource name resolved to the path, resource name or URL it is loaded from. */
data class ResourceLocation(val path: String, val kind: ResourceKind)
