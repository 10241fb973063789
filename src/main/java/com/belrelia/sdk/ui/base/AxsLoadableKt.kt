@file:JvmName("AxsLoadableKt")

package com.belrelia.sdk.ui.base

import ci.k0_2
import ci.u_2

/**
 * A function that returns a [k0_2] with a [AxsLoadable.Idle] state
 */
fun <T> createLoadableFlow(): k0_2<AxsLoadable<T>> = u_2.c(AxsLoadable.Idle<T>())

/**
 * A function that wraps a value in a [k0_2] with a [AxsLoadable.Loaded] state
 */
fun<T> createLoadableFlow(value: T): k0_2<AxsLoadable<T>> = u_2.c(AxsLoadable.Loaded(value))
