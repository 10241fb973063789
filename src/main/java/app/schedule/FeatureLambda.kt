/*
 * Dispatches on a case number fixed at construction to run one of many small zero-argument blocks,
 * each reading its inputs from the untyped fields target and payload. Most cases resolve a
 * ViewModelProvider.Factory, preferring the one offered by a lazily obtained ViewModelStoreOwner
 * and otherwise the fragment's own. Other cases drive bottom-sheet and animation state, visit
 * slots of a packed word table, advance a ring index, parse JSON, reset session state and launch
 * coroutines. Any case number not matched falls through to building a ResponseModel from a
 * ProviderHolder. Callers must pair each case number with a target and payload of the types that
 * case casts to, or invoke throws ClassCastException.
 */
package app.schedule

import android.content.Context
import androidx.collection.C_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import animation.AnimatedValueHolder
import animation.AnimationSpecProvider
import animation.AnimationState
import args.ArgsHolder
import builder.FlowBuilder
import collections.ListUtils
import collector.FlowCollector
import com.synotec.appreview.ui.InAppReviewFragment
import com.synotec.maps.image.MapFragment
import com.synotec.maps.interactive.ui.InteractiveMapFragment
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import app.coroutines.CoroutineLauncher
import coroutines.MainDispatcher
import descriptor.JsonSerializer
import descriptor.JsonSerializerOption
import duration.DurationValue
import events.EventCollector
import factory.ViewModelFactoryProvider
import files.ContextFileProvider
import flow.FlowSource2
import json.JsonDecoder
import json.JsonEncoder
import json.JsonWriter
import kotlin.jvm.internal.Lambda
import loading.LoadingState
import parser.JsonParser2
import provider.ProviderHolder
import request.RequestModel
import response.ResponseModel
import runtime.AnimatedFloatProvider
import runtime.AnimatedFloatState
import runtime.CircularBuffer
import runtime.ComposerImpl
import runtime.Disposable
import runtime.ItemRemover
import runtime.PendingUpdate
import scope.CoroutineScopeHolder
import session.ScheduleViewModelState
import session.SessionHolder
import session.SessionLoader
import session.SessionRefresher
import sheet.SheetStateCollector
import sheet.SheetStateListener
import sheet.SheetStateScope
import sheet.SheetTarget
import sheet.SheetValue
import sheet.UpdateRecord

/**
 * caseIndex picks the branch in invoke, and target and payload carry that branch's inputs. Their
 * meaning differs per case, so they stay typed as Any?. Arity 0 matches the () -> Any? signature.
 */
class FeatureLambda(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Returns the branch's result, which is a factory, a Boolean, a File, parsed JSON, a Float or
     * a flow result. Cases run only for their side effects return Unit.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> { // ScheduleGridFragment
                // Reading the Lazy's value forces its initializer here, when the factory is first
                // asked for, rather than when this object is built.
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                // An owner that does not implement HasDefaultViewModelProviderFactory makes w
                // null, so control falls to the fragment's own factory below.
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as ScheduleGridFragment).defaultViewModelProviderFactory
                return f
            }
            1 -> { // ScheduleListFragment
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as ScheduleListFragment).defaultViewModelProviderFactory
                return f
            }
            2 -> { // ViewModelFactoryProvider.create
                val f = target as Context
                val m = (payload as ArgsHolder).value
                return ViewModelFactoryProvider.create(f, m)
            }
            // Cases 3, 4, 5, 8 to 11, 13 to 15, 19, 21, 23 and 27 repeat the case 0 lookup,
            // differing only in which fragment type target must be.
            3 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as MyScheduleFragment).defaultViewModelProviderFactory
                return f
            }
            4 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as MyScheduleGridFragment).defaultViewModelProviderFactory
                return f
            }
            5 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as MyScheduleListFragment).defaultViewModelProviderFactory
                return f
            }
            6 -> {
                val f = target as SheetStateScope
                // The collector coroutine is launched only when expandRequest accepts
                // PartiallyExpanded. Either way the case returns true, so the caller cannot tell
                // whether a launch happened.
                if (f.sheetState.expandRequest.invoke(SheetValue.PartiallyExpanded)) {
                    val sc = SheetStateCollector(f, null)
                    val o = payload as CoroutineScopeHolder
                    // The coroutine runs in payload's scope, with sc holding the sheet scope it
                    // works on.
                    CoroutineLauncher.launch(o, block = sc)
                    return true
                } else {
                    return true
                }
            }
            7 -> {
                val rev = payload as UpdateRecord
                val nv = rev.value
                val ev = target as SheetTarget
                // When target already equals the record's value, nothing is notified and the
                // disposable is kept. Otherwise listeners hear of the new target first, and the
                // disposable is released after.
                if (ev != nv) {
                    ListUtils.notifyListeners(rev.listeners, SheetStateListener(ev, 1))
                    // A null disposable is skipped.
                    rev.disposable?.dispose()
                }
                return Unit
            }
            8 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as AxsCodeVerificationFragment).defaultViewModelProviderFactory
                return f
            }
            9 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as AxsEmailVerificationFragment).defaultViewModelProviderFactory
                return f
            }
            10 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as AxsTicketLandingFragment).defaultViewModelProviderFactory
                return f
            }
            11 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as BannerTutorialFragment).defaultViewModelProviderFactory
                return f
            }
            19 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as MapFragment).defaultViewModelProviderFactory
                return f
            }
            12 -> {
                val f = target as AnimatedValueHolder
                val state = f.state as AnimationState
                val specProvider: AnimationSpecProvider = f.specProvider()
                val newTargetValue = payload
                // specProvider maps the new target to a Float. A NaN result skips the snap below,
                // but setTargetValue still runs.
                val newTarget = specProvider.toValue(newTargetValue)
                // Sets the position to the new target and zeroes velocity before clearing the
                // animation, so the value lands on the target with no leftover velocity.
                if (!newTarget.isNaN()) {
                    (state.holder.valueState as AnimatedFloatState).setFloatValue(newTarget)
                    (state.holder.velocityState as AnimatedFloatState).setFloatValue(0f)
                    f.clearAnimation(null)
                }
                f.setTargetValue(newTargetValue)
                return Unit
            }
            27 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as InteractiveMapFragment).defaultViewModelProviderFactory
                return f
            }
            13 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as SettingsFragment).defaultViewModelProviderFactory
                return f
            }
            14 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as EventFragment).defaultViewModelProviderFactory
                return f
            }
            15 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as TokenDetailFragment).defaultViewModelProviderFactory
                return f
            }
            16 -> {
                val u = payload as PendingUpdate
                val s = u.record
                val c = target as ComposerImpl
                // Passes the record, slots and owner unpacked from the PendingUpdate, with the
                // last flag always true.
                c.recordUpdate(s, u.slots, u.owner, true)
                return Unit
            }
            17 -> {
                val friendGroupsMap = target as C_2
                val keys = friendGroupsMap.b
                var i = 0
                // c is the index of the last word scanned. An array of fewer than two words makes
                // c negative, so the loop is skipped.
                val c = friendGroupsMap.a.size - 2
                // Scan the metadata words eight slots at a time and visit every occupied slot
                if (c >= 0) {
                    while (true) {
                        var slot = friendGroupsMap.a[i]
                        // A word that equals the constant below after this masking holds no slot
                        // to visit and is skipped whole.
                        val inv = (slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L
                        if (inv != -9187201950435737472L) {
                            val j = i
                            // bitsCount is 8 for every word before c and 7 for word c. With j=2
                            // and c=5, j-c=-3, whose inv() is 2, and 2 ushr 31 gives 0. With j=c,
                            // inv() of 0 is -1, and -1 ushr 31 gives 1.
                            val bitsCount = 8 - ((j - c).inv() ushr 31)
                            for (k in 0 until bitsCount) {
                                // Bytes are tested lowest first. A byte below 128 means the key at
                                // index word*8 plus the byte position in b is removed through
                                // payload.
                                if ((slot and 255L) < 128L) {
                                    val groupKey = keys[(j shl 3) + k]
                                    val friendGroup = payload as ItemRemover
                                    friendGroup.remove(groupKey)
                                }
                                slot = slot shr 8
                            }
                            // A short count occurs only on word c, so this ends the scan once the
                            // last word's bytes are done.
                            if (bitsCount != 8) break
                        }
                        if (i == c) {
                            break
                        } else {
                            i += 1
                        }
                    }
                }
                return Unit
            }
            18 -> {
                val c = target as CircularBuffer
                // The index wraps to 0 after the last slot, so index 3 in a four-element array
                // gives (3+1)%4 = 0. An empty array makes the modulo throw ArithmeticException.
                val next = (c.index() + 1) % (payload as Array<*>).size
                c.setIndex(next)
                return Unit
            }
            20 -> {
                // Resolves a File from the Context for the name held in payload.
                val f = ContextFileProvider.getFile(target as Context, payload as String)
                return f
            }
            21 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as TopicSubscriptionFragment).defaultViewModelProviderFactory
                return f
            }
            22 -> {
                val f = JsonSerializer.DEFAULT
                val function2 = emptyArray<JsonSerializerOption>()
                val sb = payload as JsonEncoder
                val serializer = JsonWriter(sb, 1)
                // target is the JSON text. It is parsed with the default serializer and an empty
                // option array, and output goes through a JsonWriter wrapping payload's encoder.
                val decodeFromString = JsonParser2.parse(target as String, f, function2, serializer)
                return decodeFromString
            }
            23 -> {
                val owner = (payload as Lazy<*>).value as ViewModelStoreOwner
                val w = owner as? HasDefaultViewModelProviderFactory
                w?.defaultViewModelProviderFactory?.let { return it }
                val f = (target as InAppReviewFragment).defaultViewModelProviderFactory
                return f
            }
            24 -> {
                val target = target as SessionHolder
                val context = target.state
                // The session is read twice: durationState keeps its duration for the reset below,
                // and collector takes its index.
                val session = context.session()
                val durationState = session?.duration()?.let(::DurationValue)
                val collector = context.session()?.index()
                val mutableStateFlow = context.sessionFlow
                // A SessionLoader is launched only when the current session has an index.
                // lastSession is copied before sessionFlow is cleared below, so it keeps the value
                // being replaced.
                if (collector != null) {
                    context.lastSession.value = mutableStateFlow.value
                    val sessionDuration = context.sessionDuration()
                    val sessionLoader = SessionLoader(context, sessionDuration, null)
                    CoroutineLauncher.launch(context.scope, block = sessionLoader)
                }
                context.loading.value = LoadingState(0L)
                mutableStateFlow.value = null
                // With no session or no duration, the stored duration defaults to 0L.
                val duration = durationState?.value ?: 0L
                context.durationState.value = DurationValue(duration)
                val sessionContext = context.context
                val sessionRefresher = SessionRefresher(sessionContext, null)
                // The refresher runs on the inner context's scope, not on context.scope used by
                // the loader.
                CoroutineLauncher.launch(sessionContext.scope, block = sessionRefresher)
                context.errorState.value = null
                context.pending.value = null
                val callback = payload as () -> Any?
                callback.invoke()
                return Unit
            }
            25 -> {
                val f = target as Int
                val scheduleViewModelState = payload as ScheduleViewModelState
                val collector = scheduleViewModelState.sessionFlow
                val b = collector.value
                // Returns true only when sessionFlow holds a value equal to the Int in target. A
                // null flow value gives false.
                return f == b
            }
            26 -> {
                val left = (target as AnimatedFloatProvider).value
                // The left provider's value is itself a function whose result is read, while the
                // right provider's value is read directly as a number.
                val result = ((left as () -> Any?).invoke() as Number).toFloat()
                val right = ((payload as AnimatedFloatProvider).value as Number).toFloat()
                // Divides by right expressed in thousandths: left 500 and right 2000 give 500 /
                // 2.0 = 250. A right of 0 yields Infinity or NaN from float division rather than
                // an exception.
                return result / (right / 1000.0f)
            }
            28 -> {
                val d1 = MainDispatcher.INSTANCE
                val flowCollector = FlowCollector(payload as EventCollector, null)
                // Builds on MainDispatcher, collecting payload's events through a FlowCollector,
                // and returns the builder's result.
                return FlowBuilder.build(d1, target as FlowSource2, false, flowCollector).result
            }
        }
        // Reached by any caseIndex outside 0 to 28, since every listed case returns.
        val value = target as ProviderHolder
        val payload = payload as RequestModel
        // The provider is cast to a function of RequestModel, and its result must be a JsonDecoder
        // for the ResponseModel to wrap.
        val provider = value.provider as Lambda<*> as (RequestModel) -> Any?
        val decoder = provider.invoke(payload) as JsonDecoder
        val responseModel = ResponseModel(decoder)
        return responseModel
    }

}
