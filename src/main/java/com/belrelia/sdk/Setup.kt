/*
 * Builds the Koin module that wires up the SDK from an Android context, the SDK config and a
 * client config resource id. Token stores are loaded once, keyed by environment. The ApiDelegate
 * gets only the store for the configured environment, while the batch host resolver gets the whole
 * map. Most definitions are singletons; the ClientConfigManager is a factory. Host resolvers are
 * built from the registered ApiDelegate through a shared helper and grouped into one HostProvider.
 */
package com.belrelia.sdk

import android.content.Context
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.impl.BatchHostResolver
import com.belrelia.sdk.api.impl.FanAccountHostResolver
import com.belrelia.sdk.api.impl.IdentityHostResolver
import com.belrelia.sdk.api.impl.LoginHostResolver
import com.belrelia.sdk.api.impl.MessageCenterHostResolver
import com.belrelia.sdk.api.impl.NotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedAccountsHostResolver
import com.belrelia.sdk.api.impl.UnifiedHostResolver
import com.belrelia.sdk.api.impl.UnifiedIdentityHostResolver
import com.belrelia.sdk.api.impl.UnifiedNotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedSearchHostResolver
import com.belrelia.sdk.api.impl.UnifiedSocketsHostResolver
import com.belrelia.sdk.api.impl.UsersHostResolver
import com.belrelia.sdk.api.impl.WebHostResolver
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.config.ClientConfigManager
import com.belrelia.sdk.config.JsonClientConfigManager
import com.belrelia.sdk.managers.AppIdProvider
import com.belrelia.sdk.managers.VersionProvider
import com.belrelia.sdk.shared.models.AXSEnvironment
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.utils.DefaultLogRocketManager
import com.belrelia.sdk.utils.LogRocketManager
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Adapts the config, one token store and scope lookups into an ApiDelegate; the app id, LogRocket
 * interceptor and message queue are looked up in Koin on each access rather than captured when the
 * delegate is created.
 */
private fun buildApiDelegate(
    scope: Scope,
    config: AXSSdk.Config,
    tokenStore: TokenStore,
) : ApiDelegate {
    // Every value is read on access so token and config changes are picked up.
    return object : ApiDelegate {
        override val env get() = config.environment
        override val partnerClientId get() = config.partnerClientId
        override val clientId get() = config.clientId
        override val shortClientId get() = config.shortClientId
        override val clientSecret get() = config.clientSecret
        override val sdkToken get() = tokenStore.sdkToken
        override val oAuthToken get() = tokenStore.oAuthToken
        override val identityToken get() = tokenStore.identityToken
        override val loginClientId get() = tokenStore.loginClientId
        override val loginClientSecret get() = tokenStore.loginClientSecret
        override val jwtTokenScope get() = tokenStore.jwtTokenScope
        override val forgetPasswordToken get() = tokenStore.forgetPasswordToken
        override val version get() = AXSSdk.version
        override val axsAppId get() = scope.get<AppIdProvider>().axsAppId
        override val logRocketInterceptor get() = scope.get<LogRocketManager>().interceptor
        override val orderHistoryTimeout get() = config.orderHistoryRequestTimeout
        override val transferTimeout get() = config.transferRequestTimeout

        /**
         * runBlocking blocks the calling thread until the IpBlocked message has been sent to the
         * queue, so a caller on the main thread waits for the send to finish.
         */
        override fun notifyIpBlocked(url: String) {
            runBlocking {
                scope.get<MessageQueue>().send(AxsSdkMessage.IpBlocked(url))
            }
        }
    }
}

// Creates a host resolver from the Android context and the registered ApiDelegate.
private fun <T : HostResolver> buildHostDefinition(
    scope: Scope,
    creator: (Context, ApiDelegate) -> T,
) : T {
    // The type argument of get() is inferred from the creator's second parameter, so this resolves
    // the ApiDelegate singleton defined in getSdkModule.
    return creator(scope.androidContext(), scope.get())
}

fun getSdkModule(context: Context, config: AXSSdk.Config, clientConfigRes: Int): Module {
    return module {
        // This runs once, when getSdkModule is called and before any definition is resolved, so
        // every definition below shares the same map of stores.
        val tokenStores: Map<AXSEnvironment, TokenStore> = TokenStore.load(context, config.environment)

        single {
            config
        }

        single {
            // The !! throws if the loaded map has no entry for the configured environment; since
            // single definitions are created on first lookup, that failure appears when
            // ApiDelegate is first resolved, not when the module is built.
            buildApiDelegate(this, config, tokenStores[config.environment]!!)
        }

        single {
            JsonParser(Gson())
        }

        single {
            // Creating the CacheManager fails unless a CacheStorageProvider definition is
            // available in the Koin context.
            CacheManager(get<CacheStorageProvider>())
        }

        single {
            VersionProvider(AXSSdk.version)
        }

        single<LogRocketManager> {
            DefaultLogRocketManager()
        }

        // As a factory, each injection builds a new JsonClientConfigManager and reads
        // shortClientId through the delegate at that moment, so it reflects the current config.
        factory<ClientConfigManager> {
            JsonClientConfigManager(
                androidContext(),
                clientConfigRes,
                get<ApiDelegate>().shortClientId
            )
        }

        // Each resolver except BatchHostResolver is built from only the context and delegate; the
        // batch resolver also receives the token stores for all environments, not just the active
        // one.
        single {
            HostProvider(
                buildHostDefinition(this, ::UnifiedHostResolver),
                buildHostDefinition(this, ::IdentityHostResolver),
                buildHostDefinition(this, ::UsersHostResolver),
                buildHostDefinition(this, ::NotificationsHostResolver),
                buildHostDefinition(this, ::UnifiedIdentityHostResolver),
                buildHostDefinition(this, ::UnifiedSearchHostResolver),
                buildHostDefinition(this, ::UnifiedAccountsHostResolver),
                buildHostDefinition(this, ::WebHostResolver),
                buildHostDefinition(this, ::MessageCenterHostResolver),
                buildHostDefinition(this, ::UnifiedNotificationsHostResolver),
                buildHostDefinition(this, ::LoginHostResolver),
                buildHostDefinition(this, ::UnifiedSocketsHostResolver),
                buildHostDefinition(this, ::FanAccountHostResolver),
                BatchHostResolver(
                    androidContext(),
                    get<ApiDelegate>(),
                    tokenStores,
                )
            )
        }
    }
}
