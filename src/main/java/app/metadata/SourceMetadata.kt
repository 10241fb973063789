package app.metadata

/**
 * Where an image source's data came from.
 */
abstract class SourceMetadata
