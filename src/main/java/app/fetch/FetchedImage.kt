package app.fetch

import app.imagedecode.ImageSource

/** A fetched image's data and its declared mime type, if any. */
class FetchedImage(val source: ImageSource, val mimeType: String?)
