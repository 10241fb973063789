package com.belrelia.sdk.ui.base

/**
 * A wrapper class that represents the different states of a loadable content/data.
 */
sealed class AxsLoadable<out T> {
    /**
     * Idle and Loading are plain classes, so two instances are never equal to each other.
     */
    class Idle<T> : AxsLoadable<T>()
    class Loading<T> : AxsLoadable<T>()
    data class Loaded<out T>(val data: T) : AxsLoadable<T>()
    data class Failed<T>(val e: Throwable): AxsLoadable<T>()
}
