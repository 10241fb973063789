package session

/** The user's session as the screens read it; the mixed menu holds one and calls nothing on it yet. */
interface SessionProvider
