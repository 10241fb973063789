/*
 * Hosts many unrelated interface roles on one object: every method casts the single target field
 * to the type its role needs, so only the methods that match the constructor used can run without
 * a ClassCastException. The roles are a memory image cache lookup and key builder, a disk cache
 * commit, a GraphQL response parser, animation specs that forward to a stored spring, a function
 * copy builder whose setters do nothing, a pager scroll scope, an HTML-to-text visitor, a lock and
 * a content info builder. kind is fixed at construction. target is mutable, and two constructors
 * replace it after calling the primary constructor.
 */
package app.delegate

import actions.PendingAction
import android.app.Application
import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import annotations.Annotations
import banner.BannerPreferences
import checks.Preconditions
import com.google.android.gms.location.LocationResult
import com.google.firebase.messaging.q_2
import com.google.gson.JsonObject
import com.shopify.buy3.GraphError
import common.TaggedHolder
import compat.ContentInfoApi
import completion.TaskSource
import content.ContentBuilder
import content.ContentInfoWrapper
import decoding.DecodeUtils
import descriptors.CallableKind
import descriptors.DeclarationDescriptor
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.PackageFragmentProvider
import descriptors.Visibility
import descriptors.packageFragments
import diagnostics.Trace
import diskcache.CacheEditor
import diskcache.CacheEntry
import diskcache.DiskLruStore
import diskcache.SnapshotResult
import errors.ErrorFunctionDescriptor
import factories.ComponentFactory
import fragments.DeserializedPackage
import fused.ListenerReleaser
import fused.LocationCallbackHolder
import fused.LocationClient
import fused.LocationUpdate
import gestures.ScrollingScope
import gms.ListenerKey
import gms.ListenerNotifier
import gms.RemoteCall
import graph.FetchStrategy
import graph.GraphResponse
import holders.InstanceHolder
import html.CDataNode
import html.Element
import html.Node
import html.TextNode
import inject.Memoizer
import inject.ValueProvider
import intercept.InterceptorChain
import json.JsonParsing
import jsonstream.JsonStreamReader
import keys.Keyer
import layout.Remeasurement
import loader.ImageEventListener
import loader.ImageLoaderImpl
import location.LocationCallback
import logging.Logger
import memory.CacheKey
import memory.CacheValue
import modules.ModuleProvider
import names.ClassId
import names.Name
import okhttp3.Response
import paging.AnimateScrollScope
import paging.NearestRange
import pager.PagerScrollState
import persistence.DataStoreHandle
import receivers.ReceiverParameter
import refs.ValueRef
import request.ImageRequest
import request.RequestOptions
import request.SuccessResult
import requests.RequestHelper
import responses.AbstractResponse
import responses.TopLevelResponse
import scopes.runScoped
import sdk.SdkConfig
import size.PixelDimension
import size.Scale
import size.Size
import snapping.AnimResult
import snapping.ApproachAnimation
import snapping.StepCallback
import snapping.animateWithTarget
import social.ServerEndpoints
import social.UriBuilder
import source.DataSource
import state.FloatStateImpl
import state.IntStateImpl
import storage.SimpleLock
import support.ClassData
import support.ClassDataFinder
import support.DeferredDelegateHelper
import tasks.LifecycleDelegate
import tasks.UpdateQueue
import text.StringUtil
import traversal.NodeVisitor
import types.TypeRef
import updates.AbortException
import updates.AbortableBlock
import updates.FinalUpdate
import updates.Update
import updates.UpdateListener
import updates.UpdateOwner
import updates.UpdateSource
import util.Requests
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

// The role an instance plays is chosen by the constructor used and recorded in kind.
public class TaggedDelegate(@JvmField val kind: Int, @JvmField var target: Any?) : FloatAnimations,
        VectorAnimationSpec, ClassDataFinder, SimpleLock, ApproachAnimation, FunctionCopyBuilder, ValueProvider,
        AnimateScrollScope, NodeVisitor, UpdateListener, RemoteCall, ListenerNotifier, ContentBuilder {

    /**
     * Builds a provider graph in dependency order. A kind-13 instance wraps the holder so that
     * get() returns its instance. Two module providers, with flags 1 and 0, and a component
     * factory feed a request helper. The final memoized TaggedHolder replaces the null target
     * passed to the primary constructor.
     */
    constructor(holder: InstanceHolder) : this(14, null) {
        val holderProvider = TaggedDelegate(13, holder)
        val firstModule = Memoizer.provider(ModuleProvider(holderProvider, 1))
        val component = Memoizer.provider(ComponentFactory(holderProvider, firstModule))
        val secondModule = Memoizer.provider(ModuleProvider(holderProvider, 0))
        val requestHelper = Memoizer.provider(RequestHelper(component, secondModule, holderProvider, 3))
        target = Memoizer.provider(TaggedHolder(11, requestHelper))
    }

    constructor(bannerPreferences: BannerPreferences) : this(15, bannerPreferences)

    constructor(dataStore: DataStoreHandle) : this(21, dataStore)

    /**
     * Only the image loader is stored as target; getCacheValue and newCacheKey cast it back.
     */
    constructor(imageLoader: ImageLoaderImpl, requestHelper: RequestHelper) : this(17, imageLoader)

    /**
     * target is a dialog URI whose path is the Graph API version, then "/dialog/", then the
     * action, so action "share" ends the path in "/dialog/share". A null bundle is replaced by an
     * empty one.
     */
    constructor(action: String, parameters: Bundle?) : this(
            9,
            UriBuilder.build(
                    ServerEndpoints.dialogAuthority(),
                    SdkConfig.graphApiVersion() + "/dialog/" + action,
                    parameters ?: Bundle()
            )
    )

    /**
     * The arc table is built once, here; buildArcs describes how the three arrays must line up.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, y: Array<FloatArray>) : this(
            0,
            buildArcs(arcModes, timePoints, y)
    )

    /**
     * parseResponse invokes this converter only when the top-level response carries data.
     */
    constructor(converter: (TopLevelResponse) -> AbstractResponse?) : this(20, converter)

    /**
     * The editor takes a reference to this instance, so it can only be made after the primary
     * constructor has run. Until this line, target is null.
     */
    constructor(flag: Boolean) : this(23, null) {
        target = CacheEditor(this, flag)
    }

    constructor(fetchStrategy: FetchStrategy) : this(18, fetchStrategy)

    /**
     * target is a platform ContentInfo builder; the three setters and buildContentInfo forward to
     * it.
     */
    constructor(clip: ClipData, source: Int) : this(29, ContentInfoApi.newBuilder(clip, source))

    /**
     * A vector spring is chosen when a visibility threshold is given. Otherwise a kind-1 float
     * spring instance is made by the two-float constructor. Either one is passed to q_2, and the
     * four animation methods forward to that stored result.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimVector?) : this(
            2,
            q_2(
                    if (visibilityThreshold != null) VectorSpringAnimations(dampingRatio, stiffness, visibilityThreshold)
                    else TaggedDelegate(dampingRatio, stiffness)
            )
    )

    /**
     * The float spring uses a fixed visibility threshold of 0.01, and get(index) returns this same
     * spring for every index.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(1, FloatSpring(dampingRatio, stiffness, 0.01f))

    /**
     * Returns a value only when memory cache reads are enabled, the strong or weak cache holds the
     * key, the bitmap config passes the hardware check, and the cached size suits the request. A
     * null result sends the caller to load the image another way.
     */
    public fun getCacheValue(
            request: ImageRequest,
            key: CacheKey,
            size: Size,
            scale: Scale
    ): CacheValue? {
        if (!request.memoryCachePolicy.readEnabled) return null

        // If this cache is null, both lookups below are skipped and the memory value is null.
        val cache = (target as ImageLoaderImpl).memoryCacheLazy.value

        // Fetch the memory value.

        val memoryValue = cache?.strong?.get(key) ?: cache?.weak?.get(key)

        // Check the memory value is valid.

        return memoryValue?.takeIf { mv ->
            val bitmap = mv.bitmap

            // A bitmap with no config is judged as ARGB_8888.
            if (RequestHelper.isConfigValidForHardware(request, bitmap.config ?: Bitmap.Config.ARGB_8888)) {
                // A missing or non-Boolean sampled flag counts as not sampled.
                val isSampled = mv.extras["coil#is_sampled"] as? Boolean ?: false

                // An original-size request accepts only a full-resolution entry, never a sampled
                // one.
                if (size == Size.ORIGINAL) {
                    !isSampled
                } else {
                    // When the key recorded a transformation size, the entry matches only if that
                    // exact size string is requested; the bitmap's dimensions are then not
                    // checked.
                    val transformationKey = key.extras["coil#transformation_size"]
                    if (transformationKey != null) {
                        transformationKey == size.toString()
                    } else {
                        val width = bitmap.width
                        val height = bitmap.height
                        // A dimension that is not in pixels becomes Integer.MAX_VALUE, which the
                        // exact check below treats as unconstrained on that axis.
                        val dstWidth = (size.width as? PixelDimension)?.px ?: Integer.MAX_VALUE
                        val dstHeight = (size.height as? PixelDimension)?.px ?: Integer.MAX_VALUE
                        val multiplier = DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                        val allowInexactSize = Requests.allowInexactSize(request)

                        // Inexact sizing caps the multiplier at 1, so larger bitmaps may be scaled
                        // down but never up, and a match on either axis within one pixel is
                        // enough. For example, a 400x300 bitmap with multiplier 0.5 for a 200-wide
                        // target gives |200 - 400*0.5| = 0, so it fits.
                        val isWithinBounds = if (allowInexactSize) {
                            val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                            Math.abs(dstWidth - width * downsampleMultiplier) <= 1.0 ||
                                    Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0
                        } else {
                            (dstWidth == Integer.MIN_VALUE || dstWidth == Integer.MAX_VALUE || Math.abs(
                                    dstWidth - width
                            ) <= 1) &&
                                    (dstHeight == Integer.MIN_VALUE || dstHeight == Integer.MAX_VALUE || Math.abs(
                                            dstHeight - height
                                    ) <= 1)
                        }

                        // Exact sizing needs each constrained axis within one pixel. Failing
                        // bounds, the entry still qualifies unless exact sizing meets a multiplier
                        // other than 1, or a sampled bitmap would need upscaling. For example,
                        // exact sizing with multiplier 1.0 and isSampled false returns true even
                        // when the bounds miss.
                        isWithinBounds || !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                    }
                }
            } else {
                false
            }
        }
    }

    public fun newCacheKey(
            request: ImageRequest,
            data: Any,
            options: RequestOptions,
            eventListener: ImageEventListener
    ): CacheKey? {
        var base: String? = null
        // Keyers are tried in registration order; the first one whose type accepts the data's
        // class and which gives a non-null key wins.
        for ((keyer, type) in (target as ImageLoaderImpl).components.keyers) {
            if (type.isAssignableFrom(data.javaClass)) {
                // isAssignableFrom above is what makes handing data to this unchecked keyer valid.
                @Suppress("UNCHECKED_CAST")
                base = (keyer as Keyer<Any>).key(data, options)
                if (base != null) break
            }
        }
        // With no keyer producing a key, the request gets no memory cache key at all.
        if (base == null) return null

        val entryMap = request.parameters.entryMap
        val extras: Map<String, String>
        // An empty parameter map skips building the LinkedHashMap.
        if (entryMap.isEmpty()) {
            extras = emptyMap()
        } else {
            val keyed = LinkedHashMap<String, String>()
            // Only parameters that carry a memory cache key go into the key.
            for ((key, entry) in entryMap) {
                entry.memoryCacheKey?.let { keyed[key] = it }
            }
            extras = keyed
        }
        // Parameters without a memory cache key are dropped. So a request whose parameters all
        // lack one gets the same key as a request with no parameters.
        if (extras.isEmpty()) {
            return CacheKey(base)
        }
        return CacheKey(base, extras.toMutableMap())
    }

    /**
     * Completes the edit and reads the entry inside one block synchronized on the store, so no
     * other code synchronized on it can run between the commit and the read. Null means the store
     * has no entry for the key after completion.
     */
    public fun commitAndGet(): SnapshotResult? {
        val editor = target as CacheEditor
        val cache = editor.cache as DiskLruStore

        // Fetch the entry.

        val entry = synchronized(cache) {
            // complete(true) runs before get, so the lookup sees the store after the edit is
            // completed.
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }

        // Wrap the snapshot.

        return entry?.let { SnapshotResult(it) }
    }

    /**
     * target must be the Application. Copies the asset db/amp_temp.db into the app's amp.db
     * database file; use closes both streams even on failure. An IOException is logged, not
     * thrown, so a failed copy can leave a partly written file.
     */
    public fun copyCachedDatabase() {
        val context: Context = target as Application
        try {
            context.assets.open("db/amp_temp.db").use { inputStream ->
                context.getDatabasePath("amp.db").outputStream().use { outStream ->
                    inputStream.copyTo(outStream)
                }
            }
            Logger.debug("Database successfully copied.")
        } catch (ex: IOException) {
            Logger.error(4, ex, "Error during copying cached DB to internal storage.")
        }
    }

    /**
     * The delegate is installed before the queued actions run, so they run against it, in
     * insertion order. The queue is then cleared so no action runs twice, and saved state is
     * dropped.
     */
    public fun onDelegateCreated(delegate: LifecycleDelegate) {
        val impl = target as DeferredDelegateHelper
        impl.delegate = delegate
        for (action in impl.pendingActions as LinkedList<*>) {
            (action as PendingAction).run()
        }
        (impl.pendingActions as LinkedList<*>).clear()
        impl.savedState = null
    }

    /**
     * On success the body is parsed as a JSON object, and the response is closed in finally
     * whether or not parsing works. Any parse failure, including a body that is not an object,
     * becomes a ParseError. GraphQL errors in the response are returned alongside the data rather
     * than thrown.
     */
    public fun parseResponse(response: Response): GraphResponse {
        if (response.isSuccessful) {
            val topLevelResponse = try {
                TopLevelResponse(
                        JsonParsing.parse(JsonStreamReader(response.body()!!.charStream())) as JsonObject
                )
            } catch (e: Exception) {
                Trace.forest.error(e, "failed to parse GraphQL response")
                throw GraphError.ParseError("Failed to parse GraphQL http response", e)
            } finally {
                response.close()
            }
            // The converter's failures are reported as Unknown errors, separately from parse
            // failures.
            try {
                @Suppress("UNCHECKED_CAST")
                val data = if (topLevelResponse.data != null) {
                    (target as (TopLevelResponse) -> AbstractResponse?).invoke(topLevelResponse)
                } else {
                    null
                }
                return GraphResponse(data, topLevelResponse.errors)
            } catch (e: Exception) {
                Trace.forest.error(e, "failed to process GraphQL response")
                throw GraphError.Unknown("Failed to process GraphQL response ", e)
            }
        }
        // A response that is not successful always throws an HttpError built from its code and
        // message; use closes the response as the exception leaves the block.
        return response.use {
            val error = GraphError.HttpError("HTTP(" + response.code() + ") " + response.message(), null)
            response.code()
            throw error
        }
    }

    /**
     * Runs an AbortableBlock tied to this instance. An AbortException owned by this exact
     * instance, compared by identity, ends the run quietly; any other abort propagates.
     */
    public suspend fun runAbortable(source: UpdateSource) {
        try {
            runScoped(AbortableBlock(this, source, null))
        } catch (abort: AbortException) {
            // Only aborts raised for this instance are swallowed.
            if (abort.owner !== this) throw abort
        }
    }

    /**
     * This is the kind-13 role from the InstanceHolder constructor. It reads the holder's instance
     * on each call, not once.
     */
    override fun get(): Any? = (target as InstanceHolder).instance

    /**
     * target is the PendingIntent whose location updates are removed. checkNotNull rejects a null
     * intent before the client is called. The task source is handed to removeLocationUpdates.
     */
    override fun accept(client: Any?, source: Any?) {
        val taskSource = source as TaskSource
        val locationClient = client as LocationClient
        val pendingIntent = target as PendingIntent?
        Preconditions.checkNotNull(pendingIntent, "PendingIntent can not be null.")
        locationClient.removeLocationUpdates(LocationUpdate(null, pendingIntent, ""), taskSource)
    }

    /**
     * The animation methods below forward their arguments unchanged to the object stored by the
     * three-argument float constructor.
     */
    override fun valueFromNanos(
            playTimeNanos: Long,
            initialValue: AnimVector,
            targetValue: AnimVector,
            initialVelocity: AnimVector
    ): AnimVector = (target as q_2).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long =
            (target as q_2).durationNanos(initialValue, targetValue, initialVelocity)

    override fun velocityFromNanos(
            playTimeNanos: Long,
            initialValue: AnimVector,
            targetValue: AnimVector,
            initialVelocity: AnimVector
    ): AnimVector = (target as q_2).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
            (target as q_2).endVelocity(initialValue, targetValue, initialVelocity)

    /**
     * Always false, so the spec is always treated as finite.
     */
    override fun isInfinite(): Boolean = false

    /**
     * Every index yields the same float spring, so all vector dimensions animate alike. Only the
     * two-float constructor stores a FloatSpring.
     */
    override fun get(index: Int): FloatAnimSpec = target as FloatSpring

    /**
     * Each setter ignores its argument and returns this, so any chain of calls ends at build with
     * the stored descriptor unchanged.
     */
    override fun setVisibility(visibility: Visibility): FunctionCopyBuilder = this

    override fun setSignatureChange(): FunctionCopyBuilder = this

    override fun setModality(modality: Modality): FunctionCopyBuilder = this

    override fun setName(name: Name): FunctionCopyBuilder = this

    override fun setPreserveSourceElement(): FunctionCopyBuilder = this

    override fun setDropOriginalInContainingParts(): FunctionCopyBuilder = this

    override fun setHiddenToOvercomeSignatureClash(): FunctionCopyBuilder = this

    /**
     * The stored descriptor itself is returned, not a copy.
     */
    override fun build(): FunctionDescriptor = target as ErrorFunctionDescriptor

    override fun setReturnType(type: TypeRef): FunctionCopyBuilder = this

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionCopyBuilder = this

    override fun setKind(kind: CallableKind): FunctionCopyBuilder = this

    override fun setValueParameters(parameters: List<*>): FunctionCopyBuilder = this

    override fun setDispatchReceiverParameter(receiver: ReceiverParameter?): FunctionCopyBuilder = this

    override fun setOwner(owner: DeclarationDescriptor): FunctionCopyBuilder = this

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder = this

    override fun setCopyOverrides(): FunctionCopyBuilder = this

    override fun setSubstitution(): FunctionCopyBuilder = this

    /**
     * Checks the fragments of the class's package in order and returns the first class data found
     * by a deserialized fragment. Other fragment kinds are skipped, and null means no fragment
     * knows the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        for (fragment in packageFragments(target as PackageFragmentProvider, classId.packageFqName)) {
            if (fragment is DeserializedPackage) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Because target is a ReentrantLock, the holding thread may lock again and must unlock once
     * per lock.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    /**
     * Starts at offset 0 with the fling velocity and aims at the offset's magnitude in the
     * velocity's direction. For example, offset -120 with velocity 800 aims at 120, and velocity 0
     * gives signum 0 and a target of 0.
     */
    override suspend fun approachAnimation(
            scope: ScrollingScope,
            offset: Float,
            velocity: Float,
            onAnimationStep: StepCallback
    ): AnimResult {
        val animationState = animState(0.0f, velocity)
        val targetOffset = Math.signum(velocity) * Math.abs(offset)
        return animateWithTarget(scope, targetOffset, offset, animationState, target as AnimSpec, onAnimationStep)
    }

    /**
     * last() throws when no pages are visible.
     */
    override fun lastVisibleItemIndex(): Int =
            (target as PagerScrollState).layoutInfo().visiblePages.last().index

    /**
     * A visible page's own offset is returned directly. Otherwise the distance is the page delta
     * times page size plus spacing, minus the current fraction times pageSizeWithSpacing. For
     * example, page 2 to page 5 with size 300, spacing 20, fraction 0.25, and pageSizeWithSpacing
     * also 320, gives 3*320 - 0.25*320 = 880.
     */
    override fun calculateDistanceTo(targetIndex: Int): Float {
        val state = target as PagerScrollState
        val visiblePage = state.layoutInfo().visiblePages.firstOrNull { it.index == targetIndex }
        return if (visiblePage == null) {
            val pageDelta = (targetIndex - state.currentPage()).toFloat()
            val pageSize = state.pageSize()
            pageDelta * (state.layoutInfoState.value.pageSpacing + pageSize) -
                    (state.scrollPosition.offsetFractionState as FloatStateImpl).floatValue() * state.pageSizeWithSpacing()
        } else {
            visiblePage.offset.toFloat()
        }
    }

    override fun firstVisibleItemIndex(): Int = (target as PagerScrollState).firstVisiblePage

    override fun itemCount(): Int = (target as PagerScrollState).pageCount()

    /**
     * The pixel offset becomes a fraction of a page with spacing; for example, 160 over 320 gives
     * 0.5. Page, nearest range and fraction are written together, the last known key is cleared,
     * and a remeasure is forced when a remeasurement exists.
     */
    override fun snapToItem(index: Int, scrollOffset: Int) {
        val state = target as PagerScrollState
        val offsetFraction = scrollOffset.toFloat() / state.pageSizeWithSpacing()
        val position = state.scrollPosition
        (position.currentPageState as IntStateImpl).setIntValue(index)
        (position.nearestRange as NearestRange).update(index)
        (position.offsetFractionState as FloatStateImpl).setFloatValue(offsetFraction)
        position.lastKnownKey = null
        (state.remeasurementState.value as Remeasurement?)?.forceRemeasure()
    }

    override fun firstVisibleItemScrollOffset(): Int = (target as PagerScrollState).firstVisiblePageOffset

    /**
     * Text is appended with whitespace collapsed, unless the parent preserves whitespace or the
     * node is CDATA. Passing in the last-char check keeps a collapsed run from doubling a space
     * already at the end. A block element or br gets one separating space, except at the very
     * start or after existing whitespace.
     */
    override fun head(node: Node, depth: Int) {
        val builder = target as StringBuilder
        if (node is TextNode) {
            val text = node.getWholeText()
            if (!Element.preserveWhitespace(node.parentNode) && node !is CDataNode) {
                StringUtil.appendNormalisedWhitespace(text, builder, TextNode.lastCharIsWhitespace(builder))
            } else {
                builder.append(text)
            }
        } else if (node is Element) {
            if (builder.isNotEmpty() &&
                            (node.tag.isBlock || node.nameIs("br")) &&
                            !TextNode.lastCharIsWhitespace(builder)
            ) {
                builder.append(' ')
            }
        }
    }

    /**
     * After a block element followed by text or by an element not formatted as a block, one space
     * keeps the texts apart. A last child has no next sibling, so it gets no space.
     */
    override fun tail(node: Node, depth: Int) {
        if (node is Element) {
            val next = node.nextSibling()
            if (node.tag.isBlock &&
                            (next is TextNode || next is Element && !next.tag.formatAsBlock)
            ) {
                val builder = target as StringBuilder
                if (!TextNode.lastCharIsWhitespace(builder)) {
                    builder.append(' ')
                }
            }
        }
    }

    /**
     * Each update is queued wrapped in a kind-8 TaggedAction. A final update is also passed as the
     * first argument; any other update passes null there.
     */
    override fun onUpdate(update: Update) {
        val holder = (target as UpdateOwner).holder
        val finalUpdate = update as? FinalUpdate
        (holder.value as UpdateQueue).enqueue(finalUpdate, TaggedAction(8, update))
    }

    /**
     * Kind 26 hands the stored location result to the callback. Any other kind marks the callback
     * state inactive and reads its listener key in one synchronized block, then releases the key
     * outside the lock. A null key means there is nothing to release.
     */
    override fun notifyListener(callback: LocationCallback) {
        when (kind) {
            26 -> callback.onLocationResult(target as LocationResult)
            else -> {
                val state = (target as LocationCallbackHolder).callbackState
                val listenerKey = synchronized(state) {
                    state.active = false
                    (state.reference as ValueRef).value as ListenerKey?
                }
                if (listenerKey != null) {
                    (state.releaser as ListenerReleaser).release(listenerKey, 2441)
                }
            }
        }
    }

    /**
     * These setters return nothing, so unlike the builder they wrap, they cannot be chained.
     */
    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, extras)
    }

    /**
     * The builder stays as target, so this method can be called again and builds anew each time.
     */
    override fun buildContentInfo(): ContentInfoWrapper {
        return ContentInfoWrapper(TaggedHolder((target as ContentInfo.Builder).build()))
    }

    companion object {
        /**
         * Wraps the cached bitmap in a drawable using the request context's resources and reports
         * a memory cache hit. A missing disk cache key becomes null and a missing sampled flag
         * becomes false. The placeholder flag is false when there is no chain.
         */
        @JvmStatic
        public fun newResult(
                chain: InterceptorChain?,
                request: ImageRequest,
                key: CacheKey,
                value: CacheValue
        ): SuccessResult {
            val result = value.bitmap
            val resources = request.context.resources

            // Create the drawable.

            val drawable = BitmapDrawable(resources, result)

            // Create the image result.

            return SuccessResult(
                    drawable,
                    request,
                    DataSource.MEMORY_CACHE,
                    key,
                    value.extras["coil#disk_cache_key"] as? String,
                    value.extras["coil#is_sampled"] as? Boolean ?: false,
                    chain != null && chain.isPlaceholderCached
            )
        }

        // Builds one row of arcs for each interval between consecutive time points.
        private fun buildArcs(arcModes: IntArray, timePoints: FloatArray, y: Array<FloatArray>): Array<Array<Arc?>?> {
            // Interval i runs from timePoints[i] to timePoints[i+1]. Each arc in it pairs columns
            // k and k+1 of row i as start values with the same columns of row i+1 as end values.
            // For example, 3 time points give 2 intervals, and a row of 4 values gives 2 arcs per
            // interval.
            val arcCount = timePoints.size - 1
            val arcs = arrayOfNulls<Array<Arc?>>(arcCount)
            // lastMode remembers the orientation last set by modes 1, 2 or 3, and modes 0, 4 and 5
            // leave it alone. An unlisted value keeps the previous interval's mode. For example,
            // modes 3,3,0,3 give 2,1,3,2.
            var lastMode = 1
            var mode = 1
            for (i in 0 until arcCount) {
                when (arcModes[i]) {
                    0 -> mode = 3
                    1 -> {
                        lastMode = 1
                        mode = lastMode
                    }
                    2 -> {
                        lastMode = 2
                        mode = lastMode
                    }
                    // Flips between the two start orientations.
                    3 -> {
                        lastMode = if (lastMode != 1) 1 else 2
                        mode = lastMode
                    }
                    4 -> mode = 4
                    5 -> mode = 5
                }
                val values = y[i]
                val count = values.size % 2 + values.size / 2
                val row = arrayOfNulls<Arc>(count)
                for (j in 0 until count) {
                    val k = j * 2
                    row[j] = Arc(
                            mode,
                            timePoints[i],
                            timePoints[i + 1],
                            y[i][k],
                            y[i][k + 1],
                            y[i + 1][k],
                            y[i + 1][k + 1]
                    )
                }
                arcs[i] = row
            }
            return arcs
        }
    }
}
