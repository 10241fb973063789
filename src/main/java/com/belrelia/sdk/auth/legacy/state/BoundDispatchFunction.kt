/*
 * Turns a numeric selector and one captured value into a single Function1 class, so many unrelated
 * one-argument callbacks share one implementation. On each invoke, the branch picked by selector
 * casts receiver and the argument p1 to the types it needs. It then either forwards both to an SDK
 * call or does a small inline update, and returns that call's result or Unit. Both fields are
 * read-only; the only state changed is whatever the captured value holds, such as the counter in
 * branch 24.
 */
package com.belrelia.sdk.auth.legacy.state

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.webkit.WebView
import com.synotec.source.databinding.FragmentInboxDetailBinding
import com.synotec.source.feature.startup.AppStartPermissionsRequestFragment
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.events.ui.shared.bindVenueCard
import com.belrelia.sdk.form1099.api.Form1099Api
import com.belrelia.sdk.location.api.SearchLocationsApi
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager
import com.belrelia.sdk.location.models.LocationSearchHistoryItem
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSResponse
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.tickets.refreshTickets
import com.belrelia.sdk.tickets.api.wallet.GoogleWalletApi
import com.belrelia.sdk.tickets.barcode.MobileIdDataGenerator
import com.belrelia.sdk.tickets.ui.order.sell.modes.applyListing
import com.belrelia.sdk.tickets.ui.order.sell.modes.personalizeListing
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.belrelia.sdk.ui.utils.input.InputValidators
import com.belrelia.sdk.ui.utils.resolveUri
import com.belrelia.sdk.ui.widgets.custom.Day
import com.belrelia.sdk.ui.widgets.custom.RotationAxis
import com.belrelia.sdk.ui.widgets.custom.containerFor
import com.belrelia.sdk.ui.widgets.custom.pickDate
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.gson.d_2
import theme.ThemeColors
import V0.w_2
import Qh.i_2
import w0.G_2
import cache.CacheKeyed
import crowd.CrowdConnections
import inbox.ButtonStyle
import logging.Logger
import app.maps.MapLocationItem
import app.dispatch3.AuthCoroutineScope
import util.Holder
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

/**
 * Single-argument function that runs one of several bodies chosen by [selector],
 * using [receiver] as the captured value.
 */
class BoundDispatchFunction(val selector: Int, val receiver: Any?) : Function1<Any?, Any?> {
    /**
     * Needed for branch 9: because of erasure, only the Result type is checked at runtime, not its
     * Any? payload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The selector is fixed per instance, so one object always runs the same branch; values
        // outside 0 to 28, including negatives, fall to the else branch.
        return when(selector) {
            // Each branch casts receiver and p1 before use; passing the wrong types for a selector
            // throws ClassCastException at that cast, before the callee runs.
            0 -> {
                AuthStateManager.refresh(
                    token = receiver as AXSAccessToken,
                    authResponse = p1 as AXSAuthResponse,
                )
            }
            1 -> {
                PlusIdSignInScreen.bindWebView(viewModel = receiver as PlusIdSignInViewModel, webView = p1 as WebView)
            }
            2 -> {
                // Here the argument is the manager and the captured value is the event, the
                // reverse of branch 3.
                OfferManager.attach(event = receiver as AXSEvent, offerManager = p1 as OfferManager)
            }
            3 -> {
                RecentlyViewedContentManager.record(manager = receiver as RecentlyViewedContentManager, event = p1 as AXSEvent)
            }
            4 -> {
                bindVenueCard(loc = receiver as LatLng, scope = p1 as je.h_2)
            }
            5 -> {
                // Branches 5, 6, 8, 10, 11, 12 and 27 share one shape: the captured API or
                // response object is handed the InputStream passed in, and the parse result is
                // returned.
                Form1099Api.parseForms(api = receiver as Form1099Api, stream = p1 as InputStream)
            }
            6 -> {
                SearchLocationsApi.parseLocations(api = receiver as SearchLocationsApi, stream = p1 as InputStream)
            }
            7 -> {
                LocationSearchHistoryManager.record(center = receiver as AXSLocation, item = p1 as LocationSearchHistoryItem)
            }
            8 -> {
                LoginApi.parseLogin(api = receiver as LoginApi, stream = p1 as InputStream)
            }
            9 -> {
                AXSPendingResult.dispatch(listener = receiver as AXSPendingResult.Listener, result = p1 as Result<Any?>)
            }
            10 -> {
                AXSRequest.parseResponse(response = receiver as AXSResponse, stream = p1 as InputStream)
            }
            11 -> {
                NotificationsUnifiedApi.parseNotifications(api = receiver as NotificationsUnifiedApi, stream = p1 as InputStream)
            }
            12 -> {
                LocalesApi.parseLocales(api = receiver as LocalesApi, stream = p1 as InputStream)
            }
            13 -> {
                // p1 must be a boxed Int; any other number type, such as a Long, fails this cast.
                refreshTickets(scope = receiver as AuthCoroutineScope, refreshSeconds = p1 as Int)
            }
            14 -> {
                (receiver) as Double
                // The bare cast above smart-casts receiver to Double for this call; branches 15,
                // 17, 20, 24 and 28 use the same pattern.
                personalizeListing(ticketsAvailable = receiver, state = p1 as w_2)
            }
            15 -> {
                (receiver) as u0.h_2
                applyListing(state = receiver, callback = p1 as N.g0_2)
            }
            16 -> {
                AXSSdkIntegrationActivity.applyTheme(activity = receiver as AXSSdkIntegrationActivity, colors = p1 as ThemeColors)
            }
            17 -> {
                (p1) as Context
                receiver as Uri
                // The roles are reversed here: the argument is the Context and the captured value
                // is the Uri.
                resolveUri(context = p1, uri = receiver)
            }
            18 -> {
                // p1 must be a non-null String, since casting null to the non-nullable String type
                // throws.
                InputValidators.matchesPattern(pattern = receiver as i_2, input = p1 as String)
            }
            19 -> {
                pickDate(day = receiver as Day, layoutScope = p1 as w_2)
            }
            20 -> {
                receiver as RotationAxis
                receiver.containerFor(webViewUpdate = p1 as G_2)
            }
            21 -> {
                // The argument is forwarded as name without any cast, so every value, including
                // null, reaches create unchanged.
                SharedPrefsDelegate.create(
                    propertyName =   receiver as d_2,
                    name = p1,
                )
            }
            22 -> {
                (p1) as Throwable
                val holder = receiver as Holder
                // The Throwable is cast but otherwise unused; the only effect is clearing the
                // captured holder, and Unit is returned.
                holder.value = null
                Unit
            }
            23 -> {
                val locationPermissionGranted = p1 as Boolean
                val fragment = receiver as AppStartPermissionsRequestFragment
                // Crowd Connected starts only when permission was granted and the feature lookup
                // returns non-null; the fragment is dismissed in both cases, with state loss
                // allowed.
                if (locationPermissionGranted) {
                    CrowdConnections.crowdConnectedFeature(fragment.featureLocator)?.start()
                } else {
                    Logger.d("Location permission not granted, not able to start Crowd Connected")
                }
                fragment.dismissAllowingStateLoss()
                Unit
            }
            24 -> {
                (p1) as CacheKeyed
                // Post-increment yields the current counter and then bumps it: with element 0 and
                // cacheKey "a" the result is "0:a" and the counter becomes 1, so successive calls
                // on the same IntRef get increasing prefixes.
                receiver as Ref.IntRef
                "${receiver.element++}:${p1.cacheKey}"
            }
            25 -> {
                (p1) as ButtonStyle
                val binding = receiver as FragmentInboxDetailBinding
                val button = binding.button
                val text = p1.text
                // The label is replaced only when the text is non-null and non-blank, so a blank
                // style keeps the existing label; text color and background tint are always
                // applied.
                if (text != null && text.isNotBlank()) {
                    button.text = text
                }
                button.setTextColor(p1.textColor)
                button.backgroundTintList = ColorStateList.valueOf(p1.tint)
                Unit
            }
            26 -> {
                // Returns a Boolean that is true when both items have equal ids; p1 must be a
                // MapLocationItem.
                receiver as MapLocationItem
                (p1 as MapLocationItem).id == receiver.id
            }
            27 -> {
                GoogleWalletApi.parseWallet(api = receiver as GoogleWalletApi, stream = p1 as InputStream)
            }
            28 -> {
                (receiver) as ByteBuffer
                (p1) as MobileIdDataGenerator
                MobileIdDataGenerator.encode(rawBytes = receiver, generator = p1)
            }
            else -> {
                // Returns the first element of receiver's k that is a je.g0_2 whose b equals p1,
                // or null when none matches; the as? only narrows the found value's type.
                receiver as je.t_2
                (p1) as Tb.d_2

                receiver.k.find {
                    it is je.g0_2 && it.b == p1
                } as? je.g0_2
            }
        }
    }
}
