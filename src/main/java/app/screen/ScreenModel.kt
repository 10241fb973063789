package app.screen

/** The view model behind a screen. */
interface ScreenModel
