package app.appearance

import app.config.StringPairConfigBase

/** Background image of the live activity notification. */
object BackgroundImageUrlKey : StringPairConfigBase("BackgroundImageUrl")
