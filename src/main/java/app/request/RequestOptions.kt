package app.request

/** The options an image is requested with. */
abstract class RequestOptions
