package content

/** The screens' content loader; the tile menu holds one but calls nothing on it. */
class ContentLoader
