/*
 * Tells whether the web page is idle or loading with progress.
 */
package web.view

/**
 * Page loading state: Loading carries progress as a fraction from 0 to 1.
 */
sealed class LoadingState

object Idle : LoadingState()

data class Loading(val progress: Float) : LoadingState()
