package app.storage

/** The app store handed to the push manager, which keeps no use of it. */
interface Store
