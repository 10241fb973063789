/*
 * Declares the Koin modules that wire the notifications feature: network APIs and repositories,
 * managers, analytics and the detail view model. It also adds an SDK extension that returns the
 * plugin instance. One Gson instance is built when the api module is created, and both APIs share
 * it, so inbox notifications and counts are parsed by the same custom deserializers. Most bindings
 * are singletons. Analytics is a factory, so each lookup builds a new instance, and the view model
 * takes the notification id as an injection parameter.
 */
@file:JvmName("AXSNotificationsKt")

package com.belrelia.sdk.notifications

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.notifications.analytics.NotificationAnalytics
import com.belrelia.sdk.notifications.api.NotificationDeserializer
import com.belrelia.sdk.notifications.api.NotificationsCountDeserializer
import com.belrelia.sdk.notifications.api.PushNotificationsRepository
import com.belrelia.sdk.notifications.api.legacy.NotificationsCountResponse
import com.belrelia.sdk.notifications.api.legacy.NotificationsLegacyApi
import com.belrelia.sdk.notifications.api.unified.NotificationInboxUnifiedRepository
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi
import com.belrelia.sdk.notifications.api.unified.PushNotificationsUnifiedRepository
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager
import com.belrelia.sdk.notifications.managers.PersonalizationNotificationManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.component.get

internal val api = module {
    // Shared by both notification APIs
    val gson = GsonBuilder()
        .registerTypeAdapter(AXSInboxNotification::class.java, NotificationDeserializer())
        .registerTypeAdapter(NotificationsCountResponse::class.java, NotificationsCountDeserializer())
        .create()

    single {
        NotificationsLegacyApi(
            get(),
            get(),
            get(),
            get(),
            get<HostProvider>().getHost(AXSApiType.Notifications),
            JsonParser(gson)
        )
    }
    single {
        NotificationsUnifiedApi(
            get(),
            get(),
            get(),
            get(),
            get<HostProvider>().getHost(AXSApiType.UnifiedNotifications),
            get<HostProvider>().getHost(AXSApiType.UnifiedIdentity),
            JsonParser(gson)
        )
    }
    // Bound only to the PushNotificationsRepository interface, so consumers must request that
    // type, not the unified class.
    single<PushNotificationsRepository> { PushNotificationsUnifiedRepository(get(), get()) }
    single { NotificationInboxUnifiedRepository(get()) }
}

internal val managers = module {
    single { NotificationManager(get(), get()) }
    // bind adds a second lookup type. This singleton also answers requests for
    // NotificationPermissionStateProvider, and the next line does the same for the opt-in
    // provider.
    single { NotificationPermissionManager(androidContext()) } bind NotificationPermissionStateProvider::class
    single { PersonalizationNotificationManager(get()) } bind NotificationOptInStateProvider::class
}

internal val analytics = module {
    factory { NotificationAnalytics(get(), get()) }
}

internal val ui = module {
    // Callers must supply the notification id as a parameter. The other six constructor arguments
    // are resolved by type.
    viewModel { (notificationId: String) ->
        NotificationDetailsViewModel(
            notificationId,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val AXSSdk.notifications
    /**
     * Inline getter, so the container lookup runs at each call site.
     */
    inline get() = get<AXSNotifications>()
