/*
 * Implements one one-argument function whose behaviour is fixed by the integer `id` given at
 * construction, with three captured values `first`, `second` and `third` that each branch casts to
 * the types it needs. A caller builds an instance with the values for one branch and later calls
 * invoke with the per-event argument; `id` is never reassigned, so an instance always runs the
 * same branch. Many branches just forward the input and the captured values to a function defined
 * elsewhere and return its result. The others work inline: they load a string into a web view,
 * swap Coil painter states, enqueue a map image request, navigate to a page, resolve taps on
 * annotated text, or rebuild sheet anchors from a measured size.
 */
package app.dispatch

import B.v0_2
import P0.W0_2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.maps.databinding.FragmentMapBinding
import com.synotec.maps.image.MapFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.FragmentEventBinding
import com.synotec.source.databinding.FragmentPageBinding
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.synotec.source.feature.page.PageFragment
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsScreen
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.account.ui.settings.app.AppSettingsScreen
import com.belrelia.sdk.account.ui.settings.app.AppSettingsViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberScreenKt
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.tickets.ui.YourEventsScreenKt
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.utils.AxsExtUtilsKt
import com.belrelia.sdk.ui.widgets.ControlsKt
import com.belrelia.sdk.utils.SharedPrefsDelegate
import util.StringConversions
import d0.a0_2
import d0.h0_2
import destination.PageDestination
import java.lang.reflect.Type
import app.config.FallbackLinkEventsByNamesSetting
import app.config.FallbackLinkEventsByScheduleIdSetting
import app.config.HasFavoritableItemsSetting
import ui.MapImageTarget
import web.WebViewUtils

// Groups several one-argument lambdas; `id` selects which body runs on the captured values.
class DispatchLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke; values 0 to 16 have their own branch, and any other value
     * falls through to the page-navigation branch at the end.
     */
    val id: Int
    /**
     * These fields are untyped and only cast inside invoke, so an id that does not match the
     * constructor arguments fails with a ClassCastException when invoked, not when constructed.
     */
    val third: Any?
    val first: Any?
    val second: Any?

    constructor(
        third: Function1<*, *>,
        first: Any?,
        second: Any?,
        id: Int
    ) {
        // All three constructors store the same four fields and differ only in parameter order and
        // in whether third must be a Function1, so the overload chosen affects only which argument
        // lands in which field.
        this.id = id
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Same fields as the previous constructor, with first and third swapped in the parameter list;
     * third must still be a function.
     */
    constructor(
        first: Any?,
        third: Function1<*, *>,
        second: Any?,
        id: Int
    ) {
        this.id = id
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Untyped variant; branches that call third as a function still need a Function1 here,
     * otherwise their cast fails.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        id: Int
    ) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Returns Unit from the inline branches and from the two private overloads, the forwarded
     * call's result from the forwarding branches, and the possibly replaced state from the painter
     * branch.
     */
    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                // A tap offset on annotated text; the private Int overload resolves it.
                return invoke((input as Int))
            }

            1 -> {
                val content = input as String?
                val binding = first as FragmentPageBinding
                // The spinner is hidden before the content is loaded.
                binding.progressBar.visibility = View.GONE
                val webView = binding.webView
                // A null input throws a NullPointerException here, after the progress bar has
                // already been hidden.
                WebViewUtils.loadContent(webView, content!!)
                val fragment = second as PageFragment
                // Attaches the web view to the fragment's top-bar scroll manager under the item's
                // id, together with a value derived from the view model's top bar state.
                fragment.topBarsScrollManager.attach(
                    (third as Item).id,
                    webView,
                    G0.c_2.z(fragment.viewModel.topBarState)
                )
                return Unit
            }

            2 -> {
                val state = input as OtpBaseContract.State
                // Passes the captured OTP type, access token and string, then the new state, and
                // returns the result unchanged.
                return OtpAuthStateManager.b(first as AXSOtpType, second as AXSAccessToken, third as String, state)
            }

            3 -> {
                // Loading is shown with first, an error caused by null request data with second,
                // and any other error with third. A null substitute keeps the original state, and
                // every other state passes through untouched.
                var state = input as AsyncImagePainter.State?
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = first as Painter?
                    if (placeholder != null) {
                        state = state.copy(painter = placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.result
                    // Coil raises NullRequestDataException when a request's data is null, which
                    // separates a missing source from a failed load.
                    if (result.throwable is NullRequestDataException) {
                        val fallback = second as Painter?
                        if (fallback != null) {
                            state = state.copy(painter = fallback)
                        }
                    } else {
                        val error = third as Painter?
                        if (error != null) {
                            state = state.copy(painter = error)
                        }
                    }
                }
                return state
            }

            4 -> {
                val value = input as String?
                if (value != null) {
                    (third as Function1<Any?, Any?>).invoke(value)
                    // Runs only for a non-null value: third receives the value, then first
                    // receives the next page number and true. If the captured object reports 2,
                    // first receives 3.
                    val nextPage = (second as J.e_2).e() + 1
                    (first as Function2<Any?, Any?, Any?>).invoke(nextPage, true)
                }
                return Unit
            }

            5 -> {
                // Same steps as branch 1, but for the event screen's binding and fragment.
                val content = input as String?
                val binding = first as FragmentEventBinding
                binding.progressBar.visibility = View.GONE
                val webView = binding.webView
                WebViewUtils.loadContent(webView, content!!)
                val fragment = second as EventFragment
                fragment.topBarsScrollManager.attach(
                    (third as Item).id,
                    webView,
                    G0.c_2.z(fragment.viewModel.topBarState)
                )
                return Unit
            }

            6 -> {
                val notification = input as AXSInboxNotification
                val model = second as NotificationsViewModel
                // Forwards the analytics object, view model, nav controller and the tapped
                // notification.
                return NotificationsScreen.c(first as AccountAnalytics, model, third as AxsNavHostController, notification)
            }

            7 -> {
                val state = input as AddBankAccountContract.State
                // Hands the view model, both captured sets and the new state to a static helper on
                // the view model class.
                return AddBankAccountViewModel.E(first as AddBankAccountViewModel, second as Set<*>, third as Set<*>, state)
            }

            8 -> {
                val appearance = input as AXSAppearance
                val model = second as AppSettingsViewModel
                // Forwards analytics, view model, the captured third value and the selected
                // appearance.
                return AppSettingsScreen.a(first as AccountAnalytics, model, third as a0_2, appearance)
            }

            9 -> {
                val country = input as Country
                // The selected country is passed last, after third, first and second in that
                // order.
                return PhoneNumberScreenKt.g(third as Function1<Any?, Any?>, first as W0_2, second as a0_2, country)
            }

            10 -> {
                val value = input as String
                // The input must be a non-null string; the cast fails on null.
                return YourEventsScreenKt.c0(first as Function0<Any?>, third as Function1<Any?, Any?>, second as Context, value)
            }

            11 -> {
                val callback = third as Function1<Any?, Any?>
                val scope = input as d0.G_2
                // The callback and the two lifecycle-typed captured values are passed ahead of the
                // input.
                return AxsExtUtilsKt.e(first as androidx.lifecycle.D_2, second as androidx.lifecycle.B_2, callback, scope)
            }

            12 -> {
                val scope = input as d0.G_2
                // first and second are passed without any cast.
                return AxsExtUtilsKt.i(third as Function1<Any?, Any?>, first, second, scope)
            }

            13 -> {
                val offset = input as Int
                // The offset arrives as the input but is passed last.
                return ControlsKt.a(first as AnnotatedString, third as Function1<Any?, Any?>, second as List<*>, offset)
            }

            14 -> {
                val defaultValue = third as Function0<Any?>
                val key = input as String
                // The key comes from the input; the other three arguments are captured.
                return SharedPrefsDelegate.Companion.c(first as com.google.gson.d_2, second as Type, defaultValue, key)
            }

            15 -> {
                val url = input as String?
                val context = (first as MapFragment).context
                // Once the fragment has no context nothing is loaded, but the function still
                // returns Unit.
                if (context != null) {
                    val binding = second as FragmentMapBinding
                    val bundle = third as Bundle?
                    val request = ImageRequest.Builder(context)
                        .target(MapImageTarget(14, binding, bundle))
                        .data(url)
                        .build()
                    // The request is enqueued on the shared Coil loader without waiting; the
                    // target receives the binding and bundle.
                    SingletonImageLoader.get(context).enqueue(request)
                }
                return Unit
            }

            16 -> {
                // Delegates to the private size overload, which rebuilds the sheet anchors.
                this.invoke((input as m1.j_2))
                return Unit
            }

            else -> {
                // Any id above 16 navigates from the lineup list to the page at the tapped index.
                val index = input as Int
                val navigator = (first as LineupListFragment).navigator
                val item = third as Item
                // The favorite button lists events only when the item passes the favoritable-items
                // check.
                val favoriteButtonType = if (HasFavoritableItemsSetting.instance.evaluate(item, null)) {
                    FavoriteHtmlButtonType.EVENTS
                } else {
                    FavoriteHtmlButtonType.NONE
                }
                // A missing or unparsable property counts as false.
                val fallbackLinkEventsByNames = StringConversions.toBooleanOrNull(item.getExtraProperty(FallbackLinkEventsByNamesSetting.INSTANCE, null)) ?: false
                val scheduleId = item.getExtraProperty(FallbackLinkEventsByScheduleIdSetting.INSTANCE, null)
                // A missing or non-numeric schedule id becomes null instead of throwing.
                val fallbackScheduleId = scheduleId?.toLongOrNull()
                val navigationType = second as NavigationType
                navigator.navigate(
                    PageDestination(
                        index = index,
                        navigationType = navigationType,
                        favoriteButtonType = favoriteButtonType,
                        fallbackLinkEventsByNames = fallbackLinkEventsByNames,
                        fallbackScheduleId = fallbackScheduleId
                    )
                )
                return Unit
            }
        }
    }

    // Opens a URL annotation at the offset, otherwise passes the tag of a string annotation there.
    @OptIn(ExperimentalTextApi::class)
    private fun invoke(offset: Int) {
        val text = first as AnnotatedString
        // The range offset..offset selects annotations covering that one position; only the first
        // is used, and a URL annotation takes precedence over a string annotation.
        val urlAnnotation = text.getUrlAnnotations(offset, offset).firstOrNull()
        if (urlAnnotation != null) {
            val url = urlAnnotation.item.url
            val uriHandler = second as UriHandler
            uriHandler.openUri(url)
        } else {
            val stringAnnotation = text.getStringAnnotations(offset, offset).firstOrNull()
            if (stringAnnotation != null) {
                val tag = stringAnnotation.tag
                val onClick = third as Function1<Any?, Any?>
                // The callback receives the annotation's tag.
                onClick.invoke(tag)
            }
        }

        return Unit
    }

    private fun invoke(size: m1.j_2) {
        // the lower 32 bits of the packed size hold the height
        val height = (size.a and 0xffffffffL).toInt()
        // The same density object converts the height and builds the anchors.
        val density = first as m1.b_2
        val convertedHeight = density.r0(height)
        val heightValue = (size.a and 0xffffffffL).toInt().toFloat()
        val sheetState = second as ma.k_2
        // The raw height from the size is written to the sheet state before the anchors are
        // rebuilt.
        sheetState.e = heightValue
        val anchorState = third as a0_2
        // The builder fills a fresh config, and its collected entries become the new anchor set.
        val anchorsBuilder = ma.e_2(density, sheetState, convertedHeight, anchorState)
        val config = pa.z_2()
        anchorsBuilder.invoke(config)
        val newAnchors = pa.B_2(config.a)
        // The boolean held by sheetState.g chooses which of two stored values of the draggable
        // state becomes the new target.
        val useCurrentValue = sheetState.g.value as Boolean
        val draggableState = sheetState.f
        val newTarget: ma.o_2
        if (useCurrentValue) {
            newTarget = (draggableState.c as h0_2).value as ma.o_2
        } else {
            newTarget = (draggableState.e as d0.D_2).value as ma.o_2
        }

        // Nothing changes when the rebuilt anchors equal the current ones.
        if (draggableState.h() != newAnchors) {
            (draggableState.n as h0_2).value = newAnchors
            val mutatorMutex = draggableState.m_2 as v0_2
            val mutex = mutatorMutex.b
            val unlockMutex = mutatorMutex.b
            // When locked is true, the offset and target are updated inside the try; when it is
            // false, only dragTarget records the new target.
            val locked = mutex.f()
            val dragTarget = draggableState.h as h0_2
            if (locked) {
                try {
                    val dragScope = draggableState.o as pa.I_2
                    val distance = draggableState.h().d(newTarget)
                    // A NaN distance skips the offset update and leaves dragTarget as it is, yet
                    // the target is still applied below.
                    if (!distance.isNaN()) {
                        Cg.a_2.t(dragScope, distance)
                        dragTarget.value = null
                    }

                    draggableState.o(newTarget)
                    (draggableState.d as h0_2).value = newTarget
                } finally {
                    // Sitting in finally, this runs even when applying the target throws.
                    unlockMutex.g(null)
                }
            }

            if (!locked) {
                // Without the lock the target is only recorded, and the offset is not moved.
                dragTarget.value = newTarget
            }
        }

        return Unit
    }
}
