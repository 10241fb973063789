/*
 * Packs many unrelated zero-argument lambdas into one class. kind picks the branch and target is
 * cast to the type that branch needs, so a kind paired with the wrong target fails with
 * ClassCastException. Branches forward to other producers, create a shared preference store once,
 * build serialization descriptors or coroutine contexts, drain change notifications or schedule
 * ticks. Kinds 1, 8 and 17 run for their side effects and return Unit, and kind 14 returns a
 * Boolean. Any kind not listed, including negatives, is treated as the onboarding producer.
 */
package app.map2

import actions.BuilderAction
import androidx.glance.session.SessionWorker
import androidx.lifecycle.C0_2
import browse.BrowseOwnerProducer
import builders.DescriptorBuilders
import catalog.CatalogOwnerProducer
import client.EngineImpl
import com.synotec.appreview.ui.InAppReviewFragment
import contexts.ContextUtils
import coroutines.ContextKeys
import coroutines.CoroutineLabel
import coroutines.Launchers
import coroutines.ParentJob
import descriptors.ContextDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import detail.DetailOwnerProducer
import engine.EngineConfig
import favorites.FavoritesOwnerProducer
import fields.FieldSpec
import handlers.ContextElement
import kotlin.jvm.internal.Ref
import observation.ChangeObserver
import observation.ObservedScope
import onboarding.OnboardingOwnerProducer
import persistence.PreferenceStore
import pipeline.ValueHolder
import plugin.DescriptorHashing
import polymorphic.PolymorphicHandler
import popup.PopupWindowLayout
import prefs.PrefsDelegates
import prefs.PrefsLoader
import prefs.PrefsRepository
import schema.ColumnSpec
import snapshot.DerivedValue
import ticker.Clock
import ticker.FrameTicker
import ticker.TickJob

class LambdaDispatcher(
    val kind: Int,
    val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 3, 7, 11, 15, 19 and the default all call another producer and cast its
            // result to C0_2, throwing if it returns anything else.
            0 -> (target as FragmentAccessor).invoke() as C0_2
            // Reading lazyValue.value forces the lazy initialiser on the first call. The value
            // itself is discarded and Unit is returned.
            1 -> {
                (target as PrefsLoader).lazyValue.value
                Unit
            }
            2 -> {
                val repository = target as PrefsRepository
                var store: PreferenceStore?
                synchronized(PrefsRepository.lock) {
                    // The check and the creation both happen under PrefsRepository.lock. The first
                    // caller builds the store and publishes it in instance, and every later caller
                    // gets that same object back.
                    store = PrefsRepository.instance
                    if (store == null) {
                        val context = repository.context
                        // The delegate is read with the first entry of PrefsDelegates.properties
                        // as its property. If it yields another type, the cast throws inside the
                        // lock and instance stays null for the next attempt.
                        store = PrefsRepository.delegate.getValue(context, PrefsDelegates.properties[0]) as PreferenceStore
                        PrefsRepository.instance = store
                    }
                }
                store
            }
            3 -> (target as BrowseOwnerProducer).invoke() as C0_2
            4 -> {
                val handler = target as PolymorphicHandler
                // Builds an open descriptor named kotlinx.serialization.Polymorphic with an empty
                // descriptor array; its contents come from BuilderAction(21, handler). The result
                // is then paired with the handler's base class.
                val descriptor = DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.open,
                    arrayOf<Descriptor>(),
                    BuilderAction(21, handler)
                )
                val baseClass = handler.baseClass
                ContextDescriptor(descriptor, baseClass)
            }
            5 -> {
                val derived = target as DerivedValue
                val policy = derived.policy
                val current = derived.value
                // The derived value must already be set. A null current value throws
                // IllegalArgumentException instead of reaching the policy's merge.
                if (current == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                policy.merge(derived, current)
            }
            // Returns the target itself, after the cast confirms it is an InAppReviewFragment.
            6 -> target as InAppReviewFragment
            // Delegates to another LambdaDispatcher, so the result depends on that dispatcher's
            // own kind.
            7 -> (target as LambdaDispatcher).invoke() as C0_2
            8 -> {
                // Notifies every observed scope under the lock on observer.scopes, then repeats
                // the whole pass for as long as ChangeObserver.drainPending reports more work.
                do {
                    val observer = target as ChangeObserver
                    synchronized(observer.scopes) {
                        // isNotifying stops a nested call on the same thread (synchronized is
                        // re-entrant) from running a second pass; such a call still consults
                        // drainPending. The finally block clears the flag even if an onChanged
                        // callback throws.
                        if (!observer.isNotifying) {
                            observer.isNotifying = true
                            try {
                                val scopes = observer.scopes
                                val count = scopes.size
                                // The do-while below reads content[0] before testing the index, so
                                // it is entered only when there is at least one scope.
                                if (count > 0) {
                                    val content = scopes.content
                                    var index = 0
                                    do {
                                        val scope = content[index] as ObservedScope
                                        val changed = scope.changedSet
                                        val elements = changed.b
                                        val metadata = changed.a
                                        // lastGroup is the index of the last metadata word to
                                        // scan. With fewer than two words it is negative and the
                                        // scope's scan is skipped.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            // Each metadata word covers 8 slots; a slot byte below 0x80 marks an occupied entry.
                                            while (true) {
                                                var word = metadata[group]
                                                // When this test fails, the whole word is passed
                                                // over without visiting any of its slots.
                                                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                    // Example: for group below lastGroup, group -
                                                    // lastGroup is negative, its inverse is
                                                    // non-negative, the shift gives 0 and slots is 8. At
                                                    // group == lastGroup the inverse is -1, the shift
                                                    // gives 1, and only 7 slots are read.
                                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slots) {
                                                        if ((word and 0xffL) < 128L) {
                                                            // The element index is group * 8 + slot; for
                                                            // example, group 2, slot 3 reads elements[19].
                                                            val element = elements[(group shl 3) + slot]
                                                            scope.onChanged.invoke(element)
                                                        }
                                                        // Shifting by 8 after every slot, occupied or not,
                                                        // keeps the low byte aligned with the next slot.
                                                        word = word shr 8
                                                    }
                                                    // Only the group at lastGroup yields fewer than 8
                                                    // slots, so the scan ends right after reading it.
                                                    if (slots != 8) {
                                                        break
                                                    }
                                                }
                                                // Handles words that were skipped by the test or
                                                // read in full, and stops once lastGroup has been
                                                // handled.
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Runs once per scope after its scan, whether or not any
                                        // element was delivered.
                                        changed.b()
                                        index++
                                    } while (index < count)
                                }
                            } finally {
                                observer.isNotifying = false
                            }
                        }
                    }
                } while (ChangeObserver.drainPending(target as ChangeObserver))
                Unit
            }
            9 -> {
                // Builds a new context on every call from a fresh ParentJob, an element keyed by
                // ContextKeys.exceptionKey, the engine's dispatcher and a fixed label.
                val job = ParentJob(null)
                val key = ContextKeys.exceptionKey
                ContextUtils.combine(job, ContextElement(key, 0))
                    .plus((target as EngineConfig).dispatcher)
                    .plus(CoroutineLabel("ktor-okhttp-context"))
            }
            10 -> {
                val descriptor = target as DescriptorImpl
                // The hash covers the descriptor together with its typeParameters.
                DescriptorHashing.hashOf(descriptor, descriptor.typeParameters)
            }
            11 -> (target as CatalogOwnerProducer).invoke() as C0_2
            12 -> (target as EngineImpl).buildContext()
            13 -> (target as ValueHolder).value
            14 -> {
                val popup = target as PopupWindowLayout
                // True only when the parent coordinates exist, are attached, and a popup content
                // size is known. Detached coordinates count the same as missing ones.
                val coordinates = PopupWindowLayout.parentCoordinates(popup)
                (if (coordinates == null || !coordinates.isAttached()) null else coordinates) != null &&
                    popup.popupContentSize != null
            }
            15 -> (target as DetailOwnerProducer).invoke() as C0_2
            // Allocates a null-filled ColumnSpec array with the same length as the FieldSpec
            // array, so an empty input gives an empty result.
            16 -> arrayOfNulls<ColumnSpec>((target as Array<FieldSpec>).size)
            17 -> {
                val ticker = target as FrameTicker
                // The time is read before the lock is taken. Elapsed time and interval are then
                // computed under ticker.lock so that lastTick and rate are read together. For
                // example, rate 60 gives 1000000000 / 60 = 16666666 ns, and a rate of 0 throws
                // ArithmeticException.
                val longValue = (Clock.nanoTime.invoke() as Number).toLong()
                val elapsed = Ref.LongRef()
                val interval = Ref.LongRef()
                synchronized(ticker.lock) {
                    elapsed.element = longValue - ticker.lastTick
                    interval.element = 1000000000L / ticker.rate
                }
                // The Ref holders carry the values computed under the lock into the TickJob,
                // together with the ticker and the timestamp.
                Launchers.launch(ticker.scope, null, null, TickJob(elapsed, interval, ticker, longValue, null), 3)
                Unit
            }
            18 -> {
                // Creates a new job on every call. The target is only cast to SessionWorker, which
                // throws if it is another type.
                val job = Launchers.createJob()
                (target as SessionWorker)
                job
            }
            19 -> (target as FavoritesOwnerProducer).invoke() as C0_2
            else -> (target as OnboardingOwnerProducer).invoke() as C0_2
        }
    }
}
