/*
 * Pairs an integer kind tag with one untyped delegate, and most methods cast that delegate to the
 * single type they need, so a holder supports only the methods matching how it was built. The
 * secondary constructors choose the tag and create or store the delegate, for example a
 * MutableStateFlow for kind 18 or an EnumMap for kind 22. The methods then read or change that
 * same object. State is shared only through the delegate: the consent setters fill the map that
 * toString encodes, and updateState and getState work on one state flow. Calling a method on a
 * holder whose delegate has another type fails at the cast.
 */
package app.adapters2

import analytics.SDKAnalyticsInitializer
import android.app.Service
import android.content.Context
import android.content.res.AssetManager
import android.os.BadParcelableException
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.datastore.core.CorruptionException
import binding.BoundTarget
import blocking.FlowReader
import callbacks.TaggedCallback
import checks.Checks
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.measurement.p0_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.firebase.perf.metrics.Trace
import config.ConfigSource
import counters.TraceCounter
import app.datetime.DateTimeFormatter
import datetime.DateTimePattern
import descriptors.ClassSymbol
import di.ValueProvider
import dispatch.DispatcherProvider
import display.DateDisplayOptions
import app.config.EventSelectionBehaviorSetting
import app.config.EventSourceType
import events.MeasurementEventListener
import flags.FlagCheckBlock
import flows.FlowBuilder
import gestures.GestureHandler
import graph.NeighborProvider
import ids.ItemIdParser
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logs
import mapping.ClassMapper
import measurement.ConsentSource
import measurement.ConsentType
import measurement.MeasurementLog
import measurement.MeasurementRuntime
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.NetworkResponseHandler
import perfproto.TraceRecord
import phone.MetadataStreamSource
import phone.NumberDescription
import prefs.AliasSyncKey
import app.sync2.ProductRepository
import profile.ProfileIdSource
import recycler.BoundsCallback
import recycler.ItemAdapter
import recycler.ItemLayoutParams
import recycler.LayoutController
import regex.PatternCache
import app.sync2.AdsProvider
import app.sync2.ItemsRepository
import app.items.StringResources
import schedule.ScheduleTile
import scopes.ClosableScope
import sessions.SessionRecord
import store.CacheState
import store.CorruptionCallback
import store.DataState
import store.FinalState
import store.ReadFailedState
import store.UninitializedState
import app.sync.DataSyncManager
import tasks.TaggedTask
import tiles.TileSelectionBlock
import units.UnitType
import units.UnitValue
import viewcontrol.LegacyViewController

/**
 * Holder whose [kind] tag tells which role it plays; [delegate] is the object that role works on.
 */
class TaggedHolder(val kind: Int, var delegate: Any?) :
    NeighborProvider, MetadataStreamSource, BoundsCallback, CorruptionCallback, NetworkCallback {

    /**
     * Only kind 22 uses the map encoding. A type missing from the map is encoded as UNSET, so
     * every consent type adds one code, in ConsentType.values() order. Every other kind falls back
     * to the default Any.toString.
     */
    override fun toString(): String = when (kind) {
        // One consent-source code per consent type, after a leading "1".
        22 -> run { val s = StringBuilder("1"); for (type in ConsentType.values()) { s.append(ConsentSource.codeOf((delegate as EnumMap<*, *>)[type] as ConsentSource? ?: ConsentSource.UNSET)) }; s.toString() }
        else -> super.toString()
    }

    /**
     * Merges the incoming state with a compare-and-set retry loop. If another writer changes the
     * value between the read and the CAS, the merge is recomputed against the newer value instead
     * of overwriting it.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateState(value: CacheState) {
        val flow = delegate as MutableStateFlow<CacheState>
        var oldValue: CacheState
        var newValue: CacheState
        do {
            oldValue = flow.value
            // Failed or uninitialized states take the new value outright. Cached data at version 3
            // keeps itself against an incoming version 2 or 3 and yields to version 4. A final
            // state is never replaced, and any other subtype throws.
            newValue = when (oldValue) {
                is ReadFailedState, UninitializedState -> value
                is DataState -> if (value.version > oldValue.version) value else oldValue
                is FinalState -> oldValue
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!flow.compareAndSet(oldValue, newValue)) // only a newer version replaces cached data
    }

    /**
     * Translates a numeric source code into a ConsentSource and stores it for the given type,
     * replacing any earlier entry. A code not listed below stores UNSET instead of being rejected.
     */
    @Suppress("UNCHECKED_CAST")
    fun setConsentFromCode(ownerIdentifier: ConsentType, code: Int) {
        val consent = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (delegate as EnumMap<ConsentType, ConsentSource>).put(ownerIdentifier, consent)
    }

    /**
     * Stores the source directly, overwriting any earlier value for that type in the same map that
     * toString encodes.
     */
    @Suppress("UNCHECKED_CAST")
    fun setConsent(ownerIdentifier: ConsentType, consent: ConsentSource) {
        (delegate as EnumMap<ConsentType, ConsentSource>).put(ownerIdentifier, consent)
    }

    /**
     * Chooses a log channel from the ordinal of eventId, then forwards the name and up to three
     * parameters to it.
     */
    fun logEvent(eventId: p4_2, name: String, processedParams: List<Any?>, isCustomEvent: Boolean, isHighPriority: Boolean) {
        val service = delegate as MeasurementService
        // Ordinals 1 and 4 split three ways: custom events go to the custom channel, and otherwise
        // the high-priority flag picks the priority or standard channel. Ordinal 2 and any ordinal
        // above 4 fall through to info.
        val messageBoard = when (eventId.ordinal) {
            0 -> service.logger().debug
            1 -> if (isCustomEvent) service.logger().customError
                 else if (!isHighPriority) service.logger().standardError
                 else service.logger().priorityError
            4 -> if (isCustomEvent) service.logger().customWarning
                 else if (!isHighPriority) service.logger().standardWarning
                 else service.logger().priorityWarning
            3 -> service.logger().verbose
            else -> service.logger().info
        }
        // Only lists of exactly one, two or three parameters are forwarded. An empty list, or one
        // with four or more entries, logs just the name. The one-argument form takes the argument
        // before the name.
        when (processedParams.size) {
            1 -> messageBoard.logWithArg(processedParams[0], name)
            2 -> messageBoard.logWithTwoArgs(name, processedParams[0], processedParams[1])
            3 -> messageBoard.logWithThreeArgs(name, processedParams[0], processedParams[1], processedParams[2])
            else -> messageBoard.log(name)
        }
    }

    /**
     * Looks up the runtime for the service held as delegate, with null for the other two
     * arguments, and passes its log through MeasurementRuntime.checkActive before returning it.
     */
    fun initTracker(): MeasurementLog {
        val tracker = MeasurementRuntime.getInstance(delegate as Service, null, null).log
        MeasurementRuntime.checkActive(tracker)
        return tracker
    }

    /**
     * Drops the first character before opening the name as an asset, so "/meta" opens "meta". An
     * empty name makes substring throw StringIndexOutOfBoundsException.
     */
    override fun openMetadata(fileName: String): InputStream? {
        val assetName = fileName.substring(1)
        return try {
            (delegate as AssetManager).open(assetName)
        } catch (e: IOException) {
            // A missing or unreadable asset yields null instead of propagating the IOException.
            null
        }
    }

    /**
     * Hands the exception to the function stored as delegate and returns whatever that function
     * produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleCorruption(it: CorruptionException): Any? {
        return (delegate as (CorruptionException) -> Any?).invoke(it)
    }

    override fun reportFailure(url: String, code: Int, message: IOException?, headers: ByteArray?, captchaInfo: Map<*, *>?) {
        (delegate as NetworkResponseHandler).handleResponse(url, code, message, headers, captchaInfo)
    }

    /**
     * Height minus bottom padding: a height of 800 with a bottom padding of 24 gives 776.
     */
    override fun getScrollRange(): Int {
        val layout = delegate as LayoutController
        return layout.height - layout.paddingBottom()
    }

    /**
     * Top edge including decoration and margin: a view at top 100 with a decor inset of 8 and a
     * top margin of 4 gives 88. The layout params must be ItemLayoutParams or the cast throws.
     */
    override fun getTopOffset(view: View): Int {
        val margins: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.top - (view.layoutParams as ItemLayoutParams).decorInsets.top - margins.topMargin
    }

    /**
     * Walks the direct supertypes of the given symbol and lets the mapper substitute each class
     * found. When the mapper returns null, the unmapped class is kept.
     */
    override fun collectSuperclasses(json: Any?): Iterable<ClassSymbol> {
        val field = (json as ClassSymbol).typeConstructor().supertypes()
        val r = arrayListOf<ClassSymbol>()
        for (field in field) {
            // A supertype with no declaration, or whose original is not a ClassSymbol, is skipped
            // instead of failing.
            var type = field.typeConstructor().declaration()?.original() as? ClassSymbol ?: continue
            type = (delegate as ClassMapper).mapClass(type) ?: type
            r.add(type)
        }
        return r
    }

    /**
     * Builds a TraceRecord from the trace held as delegate: name, start, duration, counters,
     * nested traces, custom attributes and sessions.
     */
    @Suppress("UNCHECKED_CAST")
    fun toProto(): TraceRecord {
        val trace = delegate as Trace
        val items = TraceRecord.items()
        items.setName(trace.g)
        items.setStartTime(trace.n.d)
        items.setDuration(trace.n.b(trace.o))
        for (counter in trace.h.values as Collection<TraceCounter>) {
            val name = counter.name
            items.putCounter(counter.count.get(), name)
        }
        // Each nested trace is converted recursively through a fresh kind-2 holder, so the record
        // nests as deeply as the trace tree.
        if (trace.k.isNotEmpty()) for (subtrace in trace.k as ArrayList<Trace>) items.addSubtrace(TaggedHolder(2, subtrace).toProto())
        val attr = trace.attributes
        items.copyOnWrite()
        TraceRecord.customAttributes(items.instance as TraceRecord).putAll(attr)
        val perfSessions = trace.j as List<SessionRecord?>
        val builder = ArrayList<SessionRecord>()
        // Copies the session list under its own lock and skips null entries, so the conversion
        // below iterates a snapshot.
        synchronized(perfSessions) { for (ps in perfSessions) if (ps != null) builder.add(ps) }
        val sessions = SessionRecord.toProtos(Collections.unmodifiableList(builder))
        // Sessions are added only when the conversion returns a non-null array, and copyOnWrite
        // runs before that direct write, as it does for the attributes.
        if (sessions != null) {
            items.copyOnWrite()
            TraceRecord.addSessions(items.instance as TraceRecord, Arrays.asList(*sessions))
        }
        return items.build() as TraceRecord
    }

    override fun getChildAt(index: Int): View? = (delegate as LayoutController).childAt(index)

    /**
     * writeByte2 and writeFloat2 write straight to the parcel, so values land in the order
     * writeValue calls them.
     */
    fun writeByte2(elem: Byte) {
        (delegate as Parcel).writeByte(elem)
    }

    fun writeFloat2(v: Float) {
        (delegate as Parcel).writeFloat(v)
    }

    /**
     * Uses the top padding, the counterpart of the bottom padding that getScrollRange subtracts.
     */
    override fun getParentStart(): Int = (delegate as LayoutController).paddingTop()

    /**
     * Mirror of getTopOffset: a view at bottom 300 with a decor inset of 8 and a bottom margin of
     * 4 gives 312.
     */
    override fun getBottomOffset(view: View): Int {
        val margins: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.bottom + (view.layoutParams as ItemLayoutParams).decorInsets.bottom + margins.bottomMargin
    }

    // Writes the unit type as a byte (0, 1 or 2), then the value unless the type is the zero type.
    fun writeValue(value: Long) {
        // The type is checked against the zero constant first and then against two others. A
        // non-zero type matching neither of the others also writes index 0 and is still followed
        // by its float below.
        val type = UnitValue.typeOf(value)
        var index = 0
        if (!UnitType.same(type, 0L)) {
            if (UnitType.same(type, 4294967296L)) {
                index = 1
            } else if (UnitType.same(type, 8589934592L)) {
                index = 2
            }
        }
        writeByte2(index.toByte())
        if (!UnitType.same(UnitValue.typeOf(value), 0L)) {
            writeFloat2(UnitValue.valueOf(value))
        }
    }

    /**
     * Runs the flag check in a child coroutine scope and casts its result to Boolean. A
     * CancellationException is answered with true instead of being rethrown.
     */
    suspend fun awaitFlag(predicate: ArrayList<*>, productIdentifiers: List<*>): Boolean {
        return try { coroutineScope(FlagCheckBlock(predicate, productIdentifiers, null)) as Boolean }
        catch (cancelled: CancellationException) { true }
    }

    /**
     * Hidden settings give an empty string. Otherwise both ends are formatted with the range
     * pattern, and the end is appended after " - " only when showRange is set. Start "9:00" and
     * end "10:00" give "9:00 - 10:00", or "9:00" alone without showRange.
     */
    fun formatRange(startTimestamp: Long, endTimestamp: Long, settings: DateDisplayOptions): String {
        var s = ""
        if (!settings.hidden) {
            val pattern = DateTimePattern.RANGE
            val formatter = delegate as DateTimeFormatter
            s = formatter.format(pattern, startTimestamp, null)
            val s2 = formatter.format(pattern, endTimestamp, null)
            if (settings.showRange) s = s + " - " + s2
        }
        return s
    }

    @Suppress("UNCHECKED_CAST")
    fun getState(): CacheState {
        return (delegate as MutableStateFlow<CacheState>).value
    }

    /**
     * Only items whose type is "event", in any letter case, are resolved; the extra property then
     * decides the target.
     */
    suspend fun resolveItemNavigation(item: Item): Item? {
        if (!item.itemType.equals("event", ignoreCase = true)) return null
        val eventSelectionKey = item.getExtraProperty(EventSelectionBehaviorSetting.INSTANCE, null)
        // A key that parses as an item id means an internal item, and the literal "event" means
        // the item itself. Anything else means no navigation.
        val type = when {
            ItemIdParser.parse(eventSelectionKey) != null -> EventSourceType.INTERNAL
            eventSelectionKey.equals("event", ignoreCase = true) -> EventSourceType.ORIGINAL
            else -> EventSourceType.NONE
        }
        val found: Item?
        when (type) {
            EventSourceType.ORIGINAL -> return item
            EventSourceType.INTERNAL -> {
                // The repository is taken from the provider only on this branch.
                val repository = (delegate as ValueProvider).get() as ItemsRepository
                found = StringResources.findItem(repository, eventSelectionKey) as Item?
            }
            EventSourceType.NONE -> {
                Logs.main.info("Skipping navigation due to EventSelectionBehavior: $eventSelectionKey. ItemId: ${item.id}")
                return null
            }
        }
        // A failed lookup is logged as a warning and returns null, the same result as skipping.
        if (found == null) {
            Logs.main.warn("Internal item not found for EventSelectionBehavior: $eventSelectionKey")
            return null
        }
        return found
    }

    /**
     * The nullable cast lets a null delegate through, so this returns true exactly when no
     * delegate is set.
     */
    fun isUnset(): Boolean {
        return (delegate as BoundTarget?) == null
    }

    /**
     * An empty national pattern never matches. Otherwise the cached pattern must match from the
     * start and then cover the whole input. For the pattern \d{3}, "123" matches and "1234" does
     * not.
     */
    fun matchesPattern(input: CharSequence, other: NumberDescription): Boolean {
        val pattern = other.nationalPattern
        if (pattern.length == 0) {
            return false
        }
        val matcher: Matcher = (delegate as PatternCache).patternFor(pattern).matcher(input)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * Both notify methods pass position and count unchanged to the adapter's observable.
     */
    fun notifyRangeInserted(positionStart: Int, itemCount: Int) {
        (delegate as ItemAdapter).observable.onRangeInserted(positionStart, itemCount)
    }

    fun notifyRangeRemoved(positionStart: Int, itemCount: Int) {
        (delegate as ItemAdapter).observable.onRangeRemoved(positionStart, itemCount)
    }

    /**
     * Logs, resets the shared sync settings and installs a kind-23 callback before reading the
     * alias preference synchronously through FlowReader.
     */
    fun initPinpoint() {
        val log = Logs.main
        log.info("CrowdConnect initialized.")
        val manager = DataSyncManager.instance
        DataSyncManager.instance.settings.reset()
        manager.settings.callback = TaggedCallback(23)
        val initializer = delegate as SDKAnalyticsInitializer
        val consent = FlowReader.read(FlowBuilder.preferenceFlow(initializer.preferences as AdsProvider, AliasSyncKey.KEY, null))
        // A null preference counts as false; only true goes on to the alias step.
        if (consent ?: false) {
            // The profile id gets an "android:" prefix, so id abc becomes android:abc.
            val identifier = "android:" + (initializer.profile as ProfileIdSource).profileId()
            val current = DataSyncManager.instance
            // The task is submitted only when a manager instance exists, but the alias line is
            // logged either way once the preference is true.
            if (current != null) {
                DataSyncManager.executor.submit(TaggedTask(15, current, identifier))
            }
            log.info("Set alias pinpoint_user_id to $identifier")
        }
    }

    /**
     * Registers a listener at most once. Inside the synchronized block, a listener already
     * recorded causes a warning and an early return; otherwise a new k0_2 wrapper is created and
     * recorded with it.
     */
    fun addEventListener(listener: MeasurementEventListener) {
        val sdk = delegate as l0_2
        val wrapper = synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = k0_2(listener)
            sdk.e.add(Pair(listener, created))
            created
        }
        // When sdk.h is present, a successful direct call returns. Each listed exception is only
        // logged and falls through to the second attempt below.
        if (sdk.h != null) {
            val retryMessage = "Failed to register event listener on calling thread. Trying again on the dynamite thread."
            try {
                sdk.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: BadParcelableException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: IllegalArgumentException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: IllegalStateException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: NetworkOnMainThreadException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: NullPointerException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: SecurityException) {
                Log.w(sdk.a, retryMessage)
            } catch (e: UnsupportedOperationException) {
                Log.w(sdk.a, retryMessage)
            }
        }
        // Reached when direct registration was unavailable or failed. It passes the same wrapper
        // on, and the retry message says this attempt runs on another thread.
        sdk.e(p0_2(sdk, wrapper, 3))
    }

    /**
     * Launches the selection block on the IO dispatcher inside the given scope, with this holder
     * and the tile.
     */
    fun onTileSelected(title: ClosableScope, tile: ScheduleTile) {
        title.launch(Dispatchers.IO, block = TileSelectionBlock(this, tile, null))
    }

    constructor(kind: Int, unused: Boolean) : this(kind, null)

    /**
     * Kind 10 checks the source with Checks.notNull before the primary constructor runs.
     */
    constructor(source: ConfigSource?) : this(10, source.also { Checks.notNull(it) })

    constructor(formatter: DateTimeFormatter) : this(26, formatter)

    constructor(itemsProvider: ValueProvider) : this(9, itemsProvider)

    constructor(repository: ProductRepository, dispatchers: DispatcherProvider) : this(13, repository)

    /**
     * Copies the given entries into a new EnumMap, so later consent updates leave the caller's map
     * untouched.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(22, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply { putAll(map) })

    /**
     * Kinds 18 and 22 start with an empty state flow or map; every other kind gets a PatternCache
     * built with 100.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            18 -> MutableStateFlow<CacheState>(UninitializedState)
            22 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> PatternCache(100)
        }
    )

    constructor(flag: Boolean) : this(29, AtomicBoolean(flag))

    /**
     * Kind 1 picks its controller by platform level. API 30 and above uses ViewControllerImpl and
     * also sets its view property; earlier levels use LegacyViewController.
     */
    constructor(view: View) : this(
        1,
        if (Build.VERSION.SDK_INT >= 30) {
            ViewControllerImpl(25, view).also { it.view = view }
        } else {
            LegacyViewController(25, view)
        }
    )

    /**
     * Kind 0 wraps a GestureDetector created with a null handler argument.
     */
    constructor(context: Context, listener: GestureHandler) : this(0, GestureDetector(context, listener, null))

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedHolder {
            return TaggedHolder(3, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }

        @JvmStatic
        fun logInitFailure(message: String) {
            Logs.main.warn("CrowdConnect initialization failed: " + message)
        }
    }
}
