package com.belrelia.sdk

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication

/** The SDK's entry point. It keeps its own Koin container, apart from any Koin of the host app. */
object AXSSdk : KoinComponent {
    private val koinApp = koinApplication()

    override fun getKoin(): Koin = koinApp.koin
}
