package account

/** The app user's AXS fan account; the fan account intro holds it, nothing in the tree asks it anything yet. */
class FanAccountRepository
