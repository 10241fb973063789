package v4

/** The app's settings provider as the main screen is given it. */
interface Priority
