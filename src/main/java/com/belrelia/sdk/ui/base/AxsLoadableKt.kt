@file:JvmName("AxsLoadableKt")

package com.belrelia.sdk.ui.base

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A function that returns a [MutableStateFlow] with a [AxsLoadable.Idle] state
 */
fun <T> createLoadableFlow(): MutableStateFlow<AxsLoadable<T>> = MutableStateFlow(AxsLoadable.Idle<T>())

/**
 * A function that wraps a value in a [MutableStateFlow] with a [AxsLoadable.Loaded] state
 */
fun<T> createLoadableFlow(value: T): MutableStateFlow<AxsLoadable<T>> = MutableStateFlow(AxsLoadable.Loaded(value))
