package com.belrelia.sdk

import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import kotlin.reflect.KClass

/** The SDK's entry point. It keeps its own Koin container, apart from any Koin of the host app. */
object AXSSdk : KoinComponent {
    private val koinApp = koinApplication()

    override fun getKoin(): Koin = koinApp.koin

    /** The instance of [type] held by the SDK's container, such as a set-up plugin. */
    fun <T : Any> get(type: KClass<T>): T = getKoin().get(type)

    /** The host app's choices for the SDK, such as the social accounts it offers for sign-in. */
    data class Config(
        val socialLoginOption: Set<AXSSocialLoginOption> = emptySet(),
        /** Whether the user's mobile ID barcode opens by itself on a day with orders entered by it. */
        val showOfflineMobileId: Boolean = false,
    )
}
