/*
 * Base class for SDK plugins: init loads a plugin's modules into the SDK container, and
 * dependencies lists the plugins it needs alongside.
 */
package com.belrelia.sdk

import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin
import org.koin.core.module.Module

/** One part of the SDK: the Koin modules it adds and the plugins it needs beside it. */
abstract class AxsSdkPlugin(private val modules: List<Module>) {

    /**
     * Empty by default, so a plugin with no prerequisites need not override it.
     */
    open val dependencies: List<AxsSdkPlugin> = emptyList()

    /** The SDK container the plugin's modules are loaded into. */
    val koinProvider: () -> Koin = { AXSSdk.getKoin() }

    /** Loads the plugin's modules; plugins that start work of their own do it after this. */
    open suspend fun init(scope: CoroutineScope) {
        koinProvider().loadModules(modules)
    }
}
