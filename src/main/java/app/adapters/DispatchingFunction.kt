/*
 * Packs many unrelated two-argument callbacks into one Function2 class. The kind value picks a
 * branch, and target carries the object that branch needs, while the call's own arguments arrive
 * as p1 and p2. Each branch casts target, p1 and p2 to the types it expects, so a kind paired with
 * a target of another type throws ClassCastException. Many branches forward to SDK helpers or
 * config builders and return their result. Others act on composition, cart, flow, activity, view
 * or drag state and return Unit. Any kind not listed, negatives included, falls into the last
 * branch, which compares events.
 */
package app.adapters

import Fg.f_2
import Fg.h_2
import Qh.l
import Qh.s_2
import Zh.D_2
import Zh.h0_2
import Zh.n0_2
import Zh.x_2
import android.content.Intent
import androidx.core.view.isVisible
import cartstate.CartUiState
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Event
import com.synotec.source.databinding.ItemSubscriptionTopicBinding
import com.synotec.source.feature.deeplink.DeeplinkActivity
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.belrelia.sdk.SetupKt
import com.belrelia.sdk.auth.AXSAuthKt
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth.OtpEntryScreen
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.bank.AXSBankAccountKt
import com.belrelia.sdk.tickets.api.wallet.GoogleWalletApi
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.utils.AxsExtUtilsKt
import com.google.firebase.messaging.PaletteViewPainter
import di.w_2
import i2.p_2
import pa.j_2
import pa.y_2
import qg.g_2
import share.ShareCallbacks
import sorting.OrderBy
import ta.i_2
import topics.TopicItem
import tracking.ShareEvent

/**
 * Both fields are fixed at construction, so one instance always runs the same branch with the same
 * target.
 */
class DispatchingFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes target first and discards the middle int, so both constructors yield identical kind
     * and target.
     */
    constructor(target: Any?, ignored: Int, kind: Int) : this(kind, target)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 10, 25, 26 and 27 share one shape: target and p1 go to a fixed function
                // together with d0.d_2.e0 of a constant, which is 7 here and 1 in the others. In
                // all of these p2 is unused.
                Rc.a_2.O(target as l0.b_2, p1 as d0.m, d0.d_2.e0(7))
                return Unit
            }
            1 -> {
                // The share event is logged with the channel before onShare receives the link, so
                // logging happens first even if onShare throws.
                val link = p1 as String
                val channel = p2 as String
                (target as ShareCallbacks).analytics.logEvent(
                    ShareEvent(channel)
                )
                target.onShare.invoke(link)
                return Unit
            }
            // Kinds 2, 4, 14, 16, 17, 18, 19 and 22 forward target with a String and an Int to a
            // static helper and return its result unchanged.
            2 -> { return com.belrelia.sdk.auth.api.identity.IdentityApi.b(target as com.belrelia.sdk.auth.api.identity.IdentityApi, p1 as String, p2 as Int) }
            3 -> {
                val first = p1 as Int
                val second = p2 as Int
                // Read-copy-retry update: while j returns false the loop rereads the current value
                // and rebuilds the copy from it. Each attempt therefore pairs the copy with the
                // snapshot it was derived from. first and second fill two argument slots of
                // copyWith, with fixed values in the rest.
                val stateFlow = (target as app.cart.checkout.CartViewModel).uiStateFlow
                var value: Any?
                do {
                    value = stateFlow.value
                    value = value as CartUiState
                } while (!stateFlow.j(value, CartUiState.copyWith(value, false, 0, true, null, null, false, first, null, 0, null, second, 1911)))
                return Unit
            }
            4 -> { return com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi.c(target as com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi, p1 as String, p2 as Int) }
            5 -> {
                // A non-negative index is paired with 1, mirroring kind 6, where the second
                // element is the matched delimiter's length. A negative index yields null.
                val index = l.w0(p1 as CharSequence, target as CharArray, p2 as Int, false)
                return if (index >= 0) Pair(index, Integer.valueOf(1)) else null
            }
            6 -> {
                val seq = p1 as CharSequence
                val start = p2 as Int
                val choose: Pair<Int, String>? =
                    (target as List<String>).let { list ->
                        if (list.size == 1) {
                            // A one-element list skips the scan and uses v0. A negative result
                            // becomes null through takeIf.
                            val delimiter = list.single()
                            l.v0(seq, delimiter, start, false, 4).takeIf { it >= 0 }?.let { Pair(it, delimiter) }
                        } else {
                            // A negative start is clamped, so -3 scans from 0.
                            val startIndex = start.coerceAtLeast(0)
                            val progression: f_2 = h_2(startIndex, seq.length, 1)
                            // Strings and other CharSequences use different match checks, c0
                            // versus C0. Both visit indices in the same order.
                            if (seq is String) {
                                // The loop runs only when start lies on the progression's side of
                                // e. Otherwise the search falls through to null.
                                if ((progression.f > 0 && startIndex <= progression.e) || (progression.f < 0 && progression.e <= startIndex)) {
                                    var curIndex = startIndex
                                    while (true) {
                                        // At a given index list order breaks ties: the first entry
                                        // whose check passes wins, even if a later entry is
                                        // longer.
                                        val matchingDelimiter = list.find { s_2.c0(0, curIndex, it.length, it, seq as String, false) }
                                        if (matchingDelimiter != null) {
                                            return@let Pair(curIndex, matchingDelimiter)
                                        }
                                        // curIndex advances by f, and e is the last index checked.
                                        if (curIndex == progression.e) break
                                        curIndex += progression.f
                                    }
                                }
                            } else {
                                if ((progression.f > 0 && startIndex <= progression.e) || (progression.f < 0 && progression.e <= startIndex)) {
                                    var curIndex = startIndex
                                    while (true) {
                                        val matchingDelimiter = list.find { l.C0(it, 0, seq, curIndex, it.length, false) }
                                        if (matchingDelimiter != null) {
                                            return@let Pair(curIndex, matchingDelimiter)
                                        }
                                        if (curIndex == progression.e) break
                                        curIndex += progression.f
                                    }
                                }
                            }

                            // Reached when no index matches, including for an empty list, where
                            // find never succeeds.
                            null
                        }
                    }
                return choose?.let { Pair(it.first, it.second.length) }
            }
            7 -> {
                (target as Function2<String, String, Unit>).invoke(p1 as String, p2 as String)
                return Unit
            }
            8 -> {
                val auth = p1 as aj.b_2
                val ctx = p2 as Xi.a_2
                // Kinds 8, 11, 12 and 13 hand a config or map plus p1 and p2 to a builder and
                // return what it builds.
                return (target as com.belrelia.sdk.bank.AXSBankAccount.Config)
                    .let { AXSBankAccountKt.a(it, auth, ctx) }
            }
            9 -> {
                // p1 is only cast and never used.
                p1 as Intent
                val branch = p2 as gf.e_2?
                val activity = target as DeeplinkActivity
                // The activity finishes first. If branch is null or F returns null, nothing is
                // relaunched.
                activity.finish()
                branch?.let { properties ->
                    val componentName = Sb.d_2.F(activity) ?: return@let
                    val intent = Intent().apply {
                        component = componentName
                        // CLEAR_TOP with SINGLE_TOP lets an existing instance of the component
                        // receive the intent instead of a new one stacking above it.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("BRANCH_LINK_PROPERTIES", properties)
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    }
                    // The request code -1 asks for no result.
                    activity.startActivityIfNeeded(intent, -1)
                }
                return Unit
            }
            10 -> {
                i_2.e(
                    target as Z4.d_2, p1 as d0.m, d0.d_2.e0(1)
                )
                return Unit
            }
            11 -> {
                return (target as com.belrelia.sdk.AXSSdk.Config)
                    .let { SetupKt.d(it, p1 as aj.b_2, p2 as Xi.a_2) }
            }
            12 -> { return SetupKt.c(target as Map<String, String>, p1 as aj.b_2, p2 as Xi.a_2) }
            13 -> {
                val auth = p1 as aj.b_2
                val ctx = p2 as Xi.a_2
                return (target as com.belrelia.sdk.auth.AXSAuthConfig)
                    .let { AXSAuthKt.j(it, auth, ctx) }
            }
            14 -> { return com.belrelia.sdk.auth.api.token.jwt.GetTokenApi.a(target as com.belrelia.sdk.auth.api.token.jwt.GetTokenApi, p1 as String, p2 as Int) }
            15 -> {
                val token = p1 as AXSTempToken
                val number = p2 as AXSAccountPhoneNumber?
                return (target as AxsNavHostController)
                    .let { OtpEntryScreen.a(it, token, number) }
            }
            16 -> {
                return com.belrelia.sdk.covid.api.CovidApi.a(
                    target as com.belrelia.sdk.covid.api.CovidApi, p1 as String, p2 as Int
                )
            }
            17 -> { return com.belrelia.sdk.form1099.api.Form1099Api.b(target as com.belrelia.sdk.form1099.api.Form1099Api, p1 as String, p2 as Int) }
            18 -> { return com.belrelia.sdk.identity.api.legacy.IdentityLegacyApi.c(target as com.belrelia.sdk.identity.api.legacy.IdentityLegacyApi, p1 as String, p2 as Int) }
            19 -> {
                return com.belrelia.sdk.network.AXSRequest.d(target as com.belrelia.sdk.network.AXSResponse, p1 as String, p2 as Int)
            }
            20 -> {
                return AxsExtUtilsKt.f(target as Array<Comparable<Any>>, p1 as Comparable<Any>, p2 as Comparable<Any>)
            }
            21 -> {
                // Counts context elements that match the collector's context; a Job must be
                // the collecting job itself or reachable from it through scope coroutines.
                var count = p1 as Int
                val element = p2 as g_2
                val key = element.key
                // The collector's context is looked up by the element's key. Identity, not
                // equality, decides the matches below.
                val collectElement = (target as w_2<*>).e.i(key)
                if (key === x_2.e) {
                    val collectJob = collectElement as h0_2?
                    var emissionParentJob: h0_2? = null
                    // Climbs from the emitting job through parent handles until it reaches
                    // collectJob or a job that is not ei.o_2.
                    var job: h0_2? = element as h0_2
                    while (job != null) {
                        if (job === collectJob || job !is ei.o_2<*>) {
                            emissionParentJob = job
                            break
                        }
                        // A null handle ends the walk with emissionParentJob null, which passes
                        // the check only when collectJob is also null.
                        val parentHandle = n0_2.e.get(job) as Zh.n_2?
                        job = parentHandle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A matching job adds to the count only when the collector has a job of its
                    // own.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A non-job element that differs from the collector's drops the running value
                    // to Int.MIN_VALUE, so the returned total stays negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            22 -> {
                return GoogleWalletApi.a(target as GoogleWalletApi, p1 as String, p2 as Int)
            }
            23 -> {
                val topic = p1 as TopicItem
                val binding = p2 as ItemSubscriptionTopicBinding
                val fragment = target as TopicSubscriptionFragment
                // The painter is applied to the root before any text or switch state is set.
                val painter = fragment.painter
                PaletteViewPainter.paint(painter, binding.root)
                binding.topicTitle.text = topic.name
                binding.topicSwitch.apply {
                    isChecked = topic.subscribed
                    // On the SUBSCRIBED screen the switch shows the state but is disabled. No line
                    // here sets isEnabled back to true.
                    if (fragment.sharedViewModel.screenType == TopicScreenType.SUBSCRIBED) {
                        this.isEnabled = false
                    }
                }
                binding.topicDescription.apply {
                    text = topic.description
                    // An empty description hides the view instead of showing blank text.
                    isVisible = topic.description.isNotEmpty()
                }

                binding.topicSwitch.setOnClickListener {
                    // Passes the switch's new checked value together with topic.subscribed as
                    // captured when this row was bound.
                    fragment.sharedViewModel.updateTopicSubscription(
                        topic.id,
                        binding.topicSwitch.isChecked,
                        topic.subscribed
                    )

                }

                return Unit
            }
            24 -> {
                val change = p1 as I0.o_2
                val dragAmount = p2 as v0.b_2
                val state = target as j_2
                // Changes that t rejects are ignored entirely.
                if (state.t.invoke(change)) {
                    if (!state.y) {
                        // w is created once and reused by later drags.
                        if (state.w == null) {
                            state.w = Ui.c_2.e(Int.MAX_VALUE, 6, null)
                        }
                        // y is set before the launch, so later accepted changes skip this setup
                        // while y stays true.
                        state.y = true
                        D_2.B(state.v0(), null, null, y_2(state, null), 3)
                    }
                    val amount = dragAmount.a
                    // Example: an amount e-part of 3 with a position e-part of -10 gives signum
                    // -1, so the e-part becomes -3. A zero position part zeroes that axis.
                    val signX = Math.signum(v0.b_2.e(change.c))
                    val position = change.c
                    val signY = Math.signum(v0.b_2.f(position))
                    // Drag amount is mirrored per axis to follow the direction of the pointer position
                    val moved = v0.b_2.h(position, Hc.b_2.a(v0.b_2.e(amount) * signX, v0.b_2.f(amount) * signY))
                    // Each accepted change queues one value into w.
                    state.w?.o(pa.m(moved))
                }
                return Unit
            }
            25 -> {
                q9.k_2.d(
                    target as p_2, p1 as d0.m, d0.d_2.e0(1)
                )
                return Unit
            }
            26 -> {
                Sb.d_2.b(
                    target as p0.n_2, p1 as d0.m, d0.d_2.e0(1)
                )
                return Unit
            }
            27 -> {
                Sc.b_2.a(
                    target as String, p1 as d0.m, d0.d_2.e0(1)
                )
                return Unit
            }
            else -> {
                val event = p1 as Event
                val other = p2 as Event
                // Orders events ascending by startAtMillis: a start of 1000 against 2000 compares
                // negative, so the earlier event comes first.
                return when (target as OrderBy) {
                    OrderBy.START_TIME -> event.startAtMillis.compareTo(other.startAtMillis)
                }
            }
        }
    }
}
