/*
 * Builds its own Koin container from axsServicesModule, or takes the one passed in. It starts an
 * AxsServer from the accounts file and publishes its URL through SettingHostResolver.HOST. The
 * server field is initialised before the init block runs, so the URL exists when the property is
 * set. signIn blocks until login succeeds or throws. stop must run after each test to shut the
 * server and clear the property.
 */
package com.belrelia.sdk

import axsserver.AxsServer
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment

/** The SDK's services as axsServicesModule joins them, in a container of their own, on a fresh stand-in AXS server. */
internal class AxsServices(val koin: Koin = newContainer()) {
    val server = AxsServer(File("stubs/axsserver/axs-accounts.json")).start()

    init {
        System.setProperty(SettingHostResolver.HOST, server.url)
    }

    inline fun <reified T : Any> get(): T = koin.get()

    fun signIn(email: String = "fan@example.com", password: String = "Festival#2024") {
        runBlocking { get<AuthStateManager>().logIn(email, password).execute().getOrThrow() }
    }

    fun stop() {
        server.stop()
        System.clearProperty(SettingHostResolver.HOST)
    }

    private companion object {
        fun newContainer() = koinApplication { modules(axsServicesModule(RuntimeEnvironment.getApplication())) }.koin
    }
}
