package ui

/** The tile menu's favourites stream; the menu reads its favourites from PreferenceStore, so nothing calls it yet. */
class FavoritesStream
