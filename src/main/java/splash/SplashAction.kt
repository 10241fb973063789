package splash

/** What the splash screen tells its view model. */
sealed interface SplashAction {
    /** The splash's view is shown: the view model works out where the app goes next. */
    data object ViewCreated : SplashAction
}
