/*
 * One class serves many unrelated callback and helper interfaces and picks its behavior from the
 * object held in target. Each constructor stores a kind tag and a target, and each method casts
 * target to the one type it works with. A method must therefore be called only on an instance
 * built with the matching target, or the cast throws ClassCastException. Three methods treat
 * target as a MutableScatterMap from keys to scopes, holding a single scope directly and switching
 * to a MutableScatterSet once a key gets a second, different scope. Several interface methods do
 * nothing or return fixed values, and only toString reads the kind property.
 */
package app.delegate2

import accessibility.ViewCommand

import analytics.AnalyticsConnectorImpl

import analyticsevents.AnalyticsEventListener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.collection.F_2
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.y0_2

import binding.BindOptions
import binding.Binder
import binding.PrimaryMode
import binding.SecondaryMode

import io.branch.referral.BranchError
import branch.BranchLog
import branch.BranchSession
import branch.InitListener
import branch.WaitLock

import bundles.BundleParser

import callbacks.Callback

import collectors.ArrayCollector

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonIOException
import com.google.gson.g_2
import com.google.gson.i_2
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.m

import compat.Api28Impl

import constants.ClassLiteral

import crashreports.CrashController
import crashreports.CrashTask

import deeplink.DeepLinkCallback

import emoji.EmojiLoader

import events.EventSink

import fragments.PackageFragment

import frames.FrameMetricsRecorder

import holders.FixedState

import inbox.InboxHost

import intents.IntentItemParser

import items.DetailsItem
import items.HeaderItem
import items.InboxItem
import items.LinkItem

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap

import linkprops.LinkProperties

import links.LinkObject

import names.ClassId
import names.Name

import reflect.TypeToken

import sheet.EdgeToEdgeCallback
import sheet.SheetDialog

import specs.SourceSpec

import state.State
import state.StateFactory
import state.StatePolicies

import storage.StorageUtil

import support.HelperDelegate

import suspension.ResumableTask

import taskhelpers.TaskUtils

import tasks.CompletionSource
import tasks.ResultTask
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskListener
import tasks.TaskResultListener

import textemoji.StateInitCallback
import textemoji.TextViewHelper

import ui.ViewModelLookup

import uris.UriParser

import viewcompat.InsetsListener
import viewcompat.ViewRegistry
import viewcompat.WindowInsetsWrapper

import androidx.lifecycle.viewmodel.CreationExtras

import visitors.ArgumentVisitor
import visitors.ArrayVisitor

/**
 * kind is fixed at construction, while target stays mutable so that secondary constructors can
 * replace the value that the primary constructor stored.
 */
class TaggedWrapper(val kind: Int, var target: Any?) : RequestHandler,
    TaskListener, ObjectConstructor<Any>, m,
    g_2,
    AnalyticsEventListener,
    InitListener,
    TaskResultListener,
    TaskContinuation,
    ViewCommand,
    Callback,
    ArgumentVisitor,
    InsetsListener {

    /**
     * Starts with a null target, so every method that casts target fails on an instance built this
     * way.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * extractInboxItems casts target back to IntentItemParser, so only instances built here can
     * run it.
     */
    constructor(host: InboxHost, helper: HelperDelegate, parser: IntentItemParser) : this(6, parser)

    /**
     * Kind 26 is the one case that toString formats specially.
     */
    constructor(packageFragment: PackageFragment) : this(26, packageFragment)

    /**
     * Application meta-data can be null when the manifest declares none, so Bundle.EMPTY is stored
     * instead; isSessionsEnabled then finds no key and returns null.
     */
    constructor(context: Context) : this(11, null) {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        target = metaData ?: Bundle.EMPTY
    }

    constructor(store: ViewModelStore, factory: y0_2, defaultCreationExtras: CreationExtras) :
        this(5, ViewModelLookup(store, factory, defaultCreationExtras))

    constructor(view: TextView) : this(17, TextViewHelper(view))

    constructor(binder: Binder, options: BindOptions) : this(28, binder) {
        // Reads both mode singletons so that they get initialized.
        val primaryMode = PrimaryMode.INSTANCE
        val secondaryMode = SecondaryMode.INSTANCE
    }

    /**
     * checkSettingsAndSend reads the controller from this CrashTask.
     */
    constructor(crashTask: CrashTask, name: String) : this(23, crashTask)

    /**
     * Only kinds 4, 10 and 21 get a target here; any other kind keeps null. Kind 4 builds the
     * recorder that unregisterFrameListener expects, and kind 21 builds the empty map used by
     * addScopeValue, removeValue and removeScope.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            4 -> {
                val recorder = FrameMetricsRecorder()
                // The listener is bound to this same recorder, and unregisterFrameListener later
                // removes that exact instance from the window.
                recorder.metrics = arrayOfNulls<SparseIntArray>(9)
                recorder.activities = ArrayList<Any?>()
                recorder.listener = androidx.core.app.i_2(recorder)
                recorder.trackingFlags = 1
                target = recorder
            }
            // Devices at SDK 28 or above get Api28Impl, and older ones get HelperDelegate.
            10 -> target = if (Build.VERSION.SDK_INT >= 28) Api28Impl(0) else HelperDelegate(1)
            21 -> {
                val emptyGroup = F_2.a
                target = MutableScatterMap<Any?, Any?>()
            }
            else -> target = null
        }
    }

    override fun onRouteChanged(name: Name, classId: ClassId, entryName: Name) {
        // empty
    }

    /**
     * A fixed zero, whatever the request.
     */
    override fun getTimeout(): Long {
        return 0L
    }

    override fun onInitFinished(error: BranchError?) {
        val callback = target as DeepLinkCallback
        var linkProperties: LinkProperties? = null
        var linkObject: LinkObject? = null

        if (error != null) {
            callback.onLinkResult(null, null, error)
        } else {
            val session = BranchSession.getInstance()
            if (session != null) {
                try {
                    session.getLatestParams()
                    // Counts as clicked only when the key exists and its value is true; a missing
                    // key gives no LinkObject.
                    val clicked = session.getLatestParams().has("+clicked_branch_link") && session.getLatestParams().getBoolean("+clicked_branch_link")
                    linkObject = if (clicked) LinkObject.createFromJson(session.getLatestParams()) else null
                } catch (e: Exception) {
                    BranchLog.log(e.message)
                }
            }
            val latestSession = BranchSession.getInstance()
            if (latestSession != null) {
                latestSession.getLatestParams()
                val params = latestSession.getLatestParams()
                try {
                    val clicked = params.has("+clicked_branch_link") && params.getBoolean("+clicked_branch_link")
                    if (clicked) {
                        linkProperties = LinkProperties()
                        if (params.has("~channel")) linkProperties.channel = params.getString("~channel")
                        if (params.has("~feature")) linkProperties.feature = params.getString("~feature")
                        if (params.has("~stage")) linkProperties.stage = params.getString("~stage")
                        if (params.has("~campaign")) linkProperties.campaign = params.getString("~campaign")
                        if (params.has("~duration")) {
                            linkProperties.matchDuration = params.getInt("~duration")
                        }
                        // This runs after the ~duration check, so when both keys exist
                        // "$match_duration" wins: ~duration 10 with $match_duration 20 gives
                        // matchDuration 20.
                        if (params.has("\$match_duration")) {
                            linkProperties.matchDuration = params.getInt("\$match_duration")
                        }
                        if (params.has("~tags")) {
                            val tags = params.getJSONArray("~tags")
                            for (i in 0 until tags.length()) {
                                linkProperties.tags.add(tags.getString(i))
                            }
                        }
                        // Every key starting with "$" is copied into controlParams as a string,
                        // including "$match_duration", which was already used above.
                        val keys = params.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            if (key.startsWith("$")) {
                                linkProperties.controlParams[key] = params.getString(key)
                            }
                        }
                    }
                } catch (e: Exception) {
                    BranchLog.log(e.message)
                }
            }
            callback.onLinkResult(linkObject, linkProperties, error)
        }
    }

    override fun shouldSkip(request: Request): Boolean {
        return false
    }

    /**
     * Only the name "b" gets a collector; every other name returns null, which the caller can read
     * as "no visitor".
     */
    override fun getTokenFor(name: Name): ArrayVisitor? {
        if ("b" == name.asString()) {
            return ArrayCollector(this, 2)
        }
        return null
    }

    /**
     * Moves the view a full width off-screen, hides it and notifies the listener, but only if the
     * behavior allows dismissing that view; otherwise nothing changes and false is returned.
     */
    override fun slideOutView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val viewMap = ViewRegistry.viewMap
            val rtl = if (view.layoutDirection == 1) 1 else 0
            val direction = behavior.swipeDirection
            // The offset is negative only for direction 0 in right-to-left layout or direction 1
            // in left-to-right layout. Direction 0 in LTR gives +width, direction 1 in RTL gives
            // +width, and any other direction value always gives +width.
            view.offsetLeftAndRight(if ((direction != 0 || rtl == 0) && (direction != 1 || rtl != 0)) view.width else -view.width)
            view.alpha = 0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun onEventReceived(name: Name, value: Any?) {
        // empty
    }

    /**
     * The first scope for a key is stored as is. Adding the identical scope again changes nothing.
     * A different scope turns the value into a set of both, and later scopes are added to that
     * set. The map's own set method is bypassed: key and value are written straight into the
     * arrays at the slot that findInsertIndex gives.
     */
    fun addScopeValue(key: Any?, scope: Any?) {
        val map = target as MutableScatterMap<Any?, Any?>
        // A negative index means the key is absent; its inverse is the slot to insert at.
        val index = map.findInsertIndex(key)
        val inserting = index < 0
        val oldValue = if (inserting) null else map.values[index]
        var newValue = scope
        // A key present with a null value is handled like an absent one, so the new scope simply
        // replaces the null.
        if (oldValue != null) {
            if (oldValue is MutableScatterSet<*>) {
                (oldValue as MutableScatterSet<Any?>).add(scope)
                newValue = oldValue
            } else if (oldValue !== scope) {
                val set = MutableScatterSet<Any?>()
                set.add(oldValue)
                set.add(scope)
                newValue = set
            } else {
                newValue = oldValue
            }
        }
        if (inserting) {
            // The insert slot is encoded as the bitwise inverse, so index -5 gives slot 4.
            val insertionIndex = index.inv()
            map.keys[insertionIndex] = key
            map.values[insertionIndex] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    override fun clear() {
        // empty
    }

    /**
     * Converts a parsed JSON tree to the given class through the converter held by the adapter in
     * target, wrapping the class in a TypeToken.
     */
    fun fromJson(element: i_2, type: Class<*>): Any? {
        val gson = (target as TreeTypeAdapter<*>).c
        return gson.b(element, TypeToken<Any>(type))
    }

    override fun findMatch(request: Request): Match? {
        return null
    }

    /**
     * Returns false when the key is missing or maps to null. A set that still holds entries after
     * removal stays a set even when only one entry is left. Unlike addScopeValue, a single value
     * is compared with equals here.
     */
    fun removeValue(key: Any?, scope: Any?): Boolean {
        val map = target as MutableScatterMap<Any?, Any?>
        val value = map[key] ?: return false
        if (value is MutableScatterSet<*>) {
            val set = value as MutableScatterSet<Any?>
            val removed = set.remove(scope)
            // The key is dropped only when this call removed something and left the set empty.
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            return removed
        } else {
            if (value == scope) {
                map.remove(key)
                return true
            }
            return false
        }
    }

    override fun logAnalyticsEvent(bundle: Bundle) {
        (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Once the loader reports state 1, a fixed true state is returned. Otherwise a mutable state
     * starting at false is returned, and the registered callback is handed that state so it can
     * update it later.
     */
    fun getSessionFlag(): State {
        val loader = EmojiLoader.get()
        return if (loader.loadState() == 1) {
            FixedState(true)
        } else {
            val state = StateFactory.mutableStateOf(false, StatePolicies.defaultPolicy)
            loader.registerInitCallback(StateInitCallback(state, this))
            state
        }
    }

    override fun onStart() {
        // empty
    }

    /**
     * Returns null when the key is absent, so an unset flag stays distinct from an explicit false.
     */
    fun isSessionsEnabled(): Boolean? {
        val bundle: BaseBundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    /**
     * Output order is header and details first, then the link item, then whatever the parser reads
     * from the intent. Both extras are removed after reading, so a second call on the same intent
     * adds only the parser's items. The list type admits null entries, and one is appended when no
     * URL extra is present.
     */
    suspend fun extractInboxItems(intent: Intent?): List<InboxItem?> {
        if (intent == null) {
            return emptyList()
        }
        var list: List<InboxItem?> = emptyList()
        val bundleExtra = intent.getBundleExtra("INBOX_DETAILS")
        intent.removeExtra("INBOX_DETAILS")
        if (bundleExtra != null) {
            val details = BundleParser.parseInboxDetails(bundleExtra)
            list = listOf<InboxItem?>(HeaderItem(), DetailsItem(details.value, details.key, null))
        }
        val stringExtra = intent.getStringExtra("INTERNAL_ITEM_URL_KEY")
        val uri: Uri? = if (stringExtra != null) UriParser.parse(stringExtra) else null
        intent.removeExtra("INTERNAL_ITEM_URL_KEY")
        val items = list + (if (uri != null) LinkItem(uri, null, null, 14) else null)
        return items + (target as IntentItemParser).parse(intent)
    }

    override fun createSubscriber(classId: ClassId, name: Name): ArgumentVisitor? {
        return null
    }

    /**
     * Resumes the waiting task with null on any failure; the exception is not passed on.
     */
    override fun onFailure(exception: Exception) {
        (target as ResumableTask).resumeWith(null)
    }

    /**
     * target is another TaggedWrapper whose own target is the CompletionSource, so two casts are
     * needed. The result value is ignored.
     */
    override fun onSuccess(result: Any?) {
        ((target as TaggedWrapper).target as CompletionSource).task.complete()
    }

    /**
     * Null settings produce a warning and an immediate null result. Otherwise pending reports are
     * submitted and sending starts on the background executor, and whenAll combines the two tasks.
     */
    override fun checkSettingsAndSend(settings: Any?): ResultTask {
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            TaskUtils.forResult(null)
        } else {
            val controller = (target as CrashTask).controller
            val list = listOf<Task>(
                CrashController.submitPending(controller),
                controller.coordinator.sendReports(controller.backgroundWorker.executor, null)
            )
            TaskUtils.whenAll(list)
        }
    }

    /**
     * target must be a ParameterizedType whose first type argument is a plain class. For example,
     * EnumMap<Color, String> yields an empty EnumMap keyed by Color. A raw EnumMap, or a key given
     * as a wildcard or type variable, throws JsonIOException.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        } else {
            val keyType = type.actualTypeArguments[0]
            if (keyType !is Class<*>) {
                throw JsonIOException("Invalid EnumMap type: " + type.toString())
            } else {
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
        }
    }

    /**
     * Passes all four arguments unchanged to the EventSink in target.
     */
    override fun forwardEvent(request: Request, spec: SourceSpec, map: Map<*, *>, time: Long) {
        (target as EventSink).handle(request, spec, map, time)
    }

    /**
     * Kind 26 prints the fragment followed by the key set of the map that StorageUtil reads for
     * the fragment's first property; every other kind uses the default.
     */
    override fun toString(): String {
        return when(kind) {
            26 -> {
                val fragment = target as PackageFragment
                fragment.toString() + ": " + (StorageUtil.getValue(fragment.binaryClasses, PackageFragment.properties[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    /**
     * The wait lock is released before the queue is asked to process its next item, so that item
     * is not held back by this lock.
     */
    fun onAdsFetchFinished() {
        val session = target as BranchSession
        session.requestQueue.unlock(WaitLock.GAID_FETCH_WAIT_LOCK)
        session.requestQueue.processNextQueueItem("onAdsParamsFetchFinished")
    }

    override fun onTick(time: Long) {
        // empty
    }

    /**
     * Any earlier edge-to-edge callback is removed from the behavior before a new one is built
     * from the current insets, so only the latest insets are tracked. The contains check keeps the
     * new callback from being added twice. The insets are returned as received.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = target as SheetDialog
        val callback = dialog.edgeToEdgeCallback
        if (callback != null) {
            dialog.behavior.callbacks.remove(callback)
        }
        val newCallback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = newCallback
        newCallback.setWindow(dialog.getWindow())
        val behavior = dialog.behavior
        val currentCallback = dialog.edgeToEdgeCallback
        val callbacks = behavior.callbacks
        if (!callbacks.contains(currentCallback)) {
            callbacks.add(currentCallback)
        }
        return insets
    }

    /**
     * Removes the first weak reference that points to this exact activity. The listener is removed
     * from the activity's window even if no reference matched.
     */
    fun unregisterFrameListener(activity: Activity) {
        val recorder = target as FrameMetricsRecorder
        val activities = recorder.activities as ArrayList<Any?>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference: Reference<*> = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                // The list is changed outside the iterator, so the loop must stop right away;
                // advancing the iterator again would throw ConcurrentModificationException.
                activities.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(recorder.listener as androidx.core.app.i_2)
    }

    override fun onSubscribed(name: Name, classLiteral: ClassLiteral) {
        // empty
    }

    /**
     * Walks the map's metadata one 64-bit group of eight slots at a time. It drops every entry
     * whose value is this scope, or is a set that becomes empty once this scope is removed. Sets
     * that still hold entries are kept in place.
     */
    fun removeScope(scope: Any?) {
        val map = target as MutableScatterMap<Any?, Any?>
        val metadata = map.metadata
        val lastIndex = metadata.size - 2
        // Metadata shorter than two words gives a negative lastIndex, and nothing is scanned.
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                val slot = metadata[group]
                // Skips groups in which no slot is occupied.
                if ((slot and (slot.inv() shl 7) and -9187201950435737472L) != -9187201950435737472L) {
                    // Groups before lastIndex get 8 slots and the group at lastIndex gets 7: with
                    // lastIndex 2, group 0 gives 8 and group 2 gives 7.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (offset in 0 until slotCount) {
                        // A slot is read as holding an entry when its metadata byte is below 128;
                        // other bytes are skipped.
                        if ((slot shr (offset shl 3) and 0xffL) < 128L) {
                            // Each group covers eight consecutive slots, so group 1, offset 3 is
                            // slot 11.
                            val index = (group shl 3) + offset
                            val key = map.keys[index]
                            val value = map.values[index]
                            val remove = if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<Any?>
                                set.remove(scope)
                                set.isEmpty()
                            } else {
                                // A single scope matches only by identity, as in addScopeValue.
                                value === scope
                            }
                            if (remove) {
                                map.removeValueAt(index)
                            }
                        }
                    }
                    // Only the last group has fewer than 8 slots, so finishing it ends the scan.
                    if (slotCount != 8) return
                }
                if (group == lastIndex) return
                group++
            }
        }
    }
}
