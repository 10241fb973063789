/*
 * Packs many unrelated small actions into one zero-argument function object, and the kind number
 * picks which action invoke runs. Each branch casts the receiver and payload given at construction
 * to the types it needs, so the kind must match the objects passed in or invoke throws
 * ClassCastException. Some branches only cause side effects and return Unit. Others build and
 * return a value, such as a view-model factory, bounds, a text result or an offset. The fragment
 * kinds share fragmentFactory to pick a ViewModelProvider.Factory.
 */
package app.delegate

import actions.ActionPayload
import actions.ActionReceiver
import actions.Observer
import anchored.AnchorItem
import anchored.ItemPredicate
import anchored.ObserverGroup
import anchored.Sink
import anchored.Slider
import anchored.Source
import android.content.Context
import android.content.res.TypedArray
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import collect.ListUtils
import com.synotec.source.axs.fanaccount.AxsFanAccountIntroFragment
import com.synotec.source.feature.menu.tile.TileMenuFragment
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.reddit.indicatorfastscroll.FastScrollerView
import config.ConfigKeys
import content.ItemContent
import editing.EventKey
import editing.EventPayload
import editing.ItemPosition
import embedded.EmbeddedView
import extras.Extras
import files.ContextFileProvider
import flags.Flags
import geometry.ActionTarget
import geometry.Offset
import host.AttachListener
import host.AttachView
import host.DetachListener
import host.Item
import host.OwnerView
import host.Scroller
import host.Tracker
import items.ItemState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.LayoutLocals
import layout.PlacementScope
import lists.ListHolder
import lists.ListResult
import lists.ListState
import modifiers.ConsumerNode
import node.ChainHead
import node.Holder
import node.LayoutKt
import node.LayoutPayload
import node.LayoutScope
import node.Node
import node.NodeHolder
import node.NodeSetUtil
import node.NodeWithChildren
import node.NodeWithFlag
import node.Placement
import node.PlacementWrapper
import owners.Owner
import points.PointMath
import ranges.RangeMath
import selection.Measure
import selection.WhenMappings
import sinks.ValueSink
import sizes.SizeMath
import state.AnimatedFloatProvider
import state.ReadableState
import storage.FileStore
import support.ArrayGuard
import support.ListRequest
import text.TextBuilder
import text.TextLayoutResult
import text.TextSpan
import textfield.CacheHolder
import textfield.EventHolder
import textfield.HandleKind
import textfield.TextScope
import tree.NodeNode
import units.OffsetMath
import units.SizeValue
import vectors.NodeSet
import widgets.StoreFactory

/**
 * kind selects the branch of invoke, while receiver and payload are stored untyped and
 * reinterpreted per kind; for example, kind 0 treats receiver as a ValueSink and payload as the
 * value it accepts.
 */
class ActionLambda(val kind: Int, val receiver: Any?, val payload: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Always selects kind 3, so invoke later passes the payload to the receiver's handle method.
     */
    constructor(receiver: ActionReceiver, payload: ActionPayload, flag: Boolean) : this(3, receiver, payload)

    @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
    override fun invoke(): Any? {
        val ref = this.receiver
        val obj = this.payload

        return when (this.kind) {
            0 -> {
                (ref as ValueSink).accept(obj)
                Unit
            }
            1 -> {
                // Reads the LayoutLocals.local value visible from the ConsumerNode and stores it
                // in the shared ObjectRef, so the caller reads it back through the ref's element
                // after invoke returns.
                val scope = ref as Ref.ObjectRef<Any?>
                val payload = obj as ConsumerNode
                val model = NodeSetUtil.readLocal(payload, LayoutLocals.local)
                scope.element = model
                Unit
            }
            2 -> {
                // Kinds 2, 11, 22 and 24 and the final branch return a factory from
                // fragmentFactory, and the Lazy is forced at that point.
                fragmentFactory(obj as Lazy<*>, ref as TileMenuFragment)
            }
            3 -> {
                val model = ref as ActionReceiver
                model.handle(obj as ActionPayload)
                Unit
            }
            4 -> {
                // Copies five styling attributes from the TypedArray onto the FastScrollerView,
                // checking each index with ArrayGuard.requireAttr before reading it: index 3 is
                // icon size, 2 icon color, 0 text appearance, 1 text color and 4 text padding. A
                // color attribute that yields null throws IllegalStateException instead of passing
                // null on.
                val provider = ref as TypedArray
                val callback = obj as FastScrollerView
                
                ArrayGuard.requireAttr(provider, 3)
                callback.setIconSize(provider.getDimensionPixelSize(3, 0))
                
                ArrayGuard.requireAttr(provider, 2)
                callback.setIconColor(provider.getColorStateList(2) ?: throw IllegalStateException("Attribute value was not a color or color state list."))
                
                ArrayGuard.requireAttr(provider, 0)
                callback.setTextAppearanceRes(provider.getResourceId(0, 0))
                
                ArrayGuard.requireAttr(provider, 1)
                callback.setTextColor(provider.getColorStateList(1) ?: throw IllegalStateException("Attribute value was not a color or color state list."))
                
                ArrayGuard.requireAttr(provider, 4)
                callback.setTextPadding(provider.getDimension(4, 0.0f))
                Unit
            }
            5 -> {
                // Builds a ListResult from the holder, the ListState read from the readable state,
                // and a ListRequest pairing that state with the holder's current item content.
                // Values are read at invoke time, so each call sees the latest state.
                val provider = ref as ReadableState
                val state = provider.value as ListState
                val holder = obj as ListHolder
                
                val innerState = (holder.source.itemsState as ItemState).value as ItemContent
                val newRequest = ListRequest(innerState, state)
                
                ListResult(holder, state, newRequest)
            }
            6 -> {
                // Returns the given target unchanged when present. Otherwise it derives bounds
                // starting at offset 0 with the holder's size, but only while the coordinator is
                // attached, and returns null when detached.
                var target = ref as ActionTarget?
                if (target == null) {
                    val holder = obj as NodeHolder
                    val coordinator = holder.coordinatorNode()
                    if (coordinator.attached) {
                        val item = holder.size
                        val turbine = SizeMath.toSize(item)
                        SizeMath.boundsOf(0L, turbine)
                    } else null
                } else {
                    target
                }
            }
            7 -> {
                // Forwards the payload to the Refresher's process with false as the second
                // argument.
                val model = ref as Refresher
                model.process(obj as ActionPayload, false)
                Unit
            }
            8 -> {
                val newState = ref as ItemPosition
                val provider = obj as AnimatedFloatProvider
                
                val currentState = provider.value as ItemPosition
                // Writes the new position only when its range or span differs from the current
                // one, so an equal position causes no state write; the same range with span 2
                // against span 3 is written.
                if (!TextSpan.isEqual(newState.range, currentState.range) || newState.span != currentState.span) {
                    provider.value = newState
                }
                Unit
            }
            9 -> {
                // Returns the cached text when nothing is pending and rebuilds it when operations
                // are pending. It falls back to the payload when there is no cache holder or no
                // result could be produced.
                var cache = ref as CacheHolder?
                if (cache == null) {
                    val fallback = obj as TextLayoutResult?
                    return fallback
                }

                val pendingSpans = cache.pendingOps
                if (pendingSpans.isEmpty()) {
                    val cached = cache.cached
                    if (cached != null) {
                        return cached
                    }
                } else {
                    // Replays every pending operation in list order on a builder seeded with the
                    // source text, then stores the built result as the new cache.
                    val builder = TextBuilder()
                    builder.append(cache.source)

                    val scope = TextScope(builder)
                    for (i in 0 until pendingSpans.size) {
                        val operation = pendingSpans[i] as Function1<TextScope, Unit>
                        operation.invoke(scope)
                    }
                    cache.cached = builder.build()
                }

                // Reached after a rebuild and also when nothing is pending but the cache is empty;
                // in the second case cached is still null and the payload is returned.
                val computedResult = cache.cached
                if (computedResult != null) {
                    return computedResult
                }

                obj as TextLayoutResult?
            }
            10 -> {
                // Wraps the event's code in an EventKey, passes it to the holder's onEvent, and
                // always reports the event as handled by returning true.
                val ref = ref as EventHolder
                val payload = obj as EventPayload
                val event = payload.code
                val argument = EventKey(event)
                
                ref.onEvent.invoke(argument)
                true
            }
            11 -> {
                fragmentFactory(obj as Lazy<*>, ref as ToggleMenuFragment)
            }
            // Prefers the extras of the owner's host; when the host is null or yields null, the
            // payload is used and must then be non-null.
            12 -> {
                (ref as Owner).host?.extras() ?: (obj as Extras?)!!
            }
            13 -> {
                // Walks the node chain and lets each node that is a NodeWithFlag, reached through
                // nodes whose kinds include bit value 8, apply its settings to the Flags held in
                // the payload's ObjectRef. The tail's childKinds summarises the chain, so a clear
                // bit skips the walk entirely.
                val mode = ref as Node
                val discoveryMask = 8

                if (((mode.chain.tail as NodeNode).childKinds and discoveryMask) != 0) {
                    // The outer loop moves from head to head through child, and heads lacking the
                    // bit are passed over without descending.
                    var currentHead: NodeNode? = mode.chain.head as ChainHead?
                    while (currentHead != null) {
                        if ((currentHead.kinds and discoveryMask) != 0) {
                            var matchingNode: NodeNode? = currentHead
                            var branchingAccumulator: NodeSet? = null

                            // Depth-first search below one head: matchingNode is the node in hand
                            // and branchingAccumulator is a stack of nodes still to visit. The
                            // loop ends once pop yields null.
                            while (matchingNode != null) {
                                val previousMatch = matchingNode
                                if (previousMatch is NodeWithFlag) {
                                    val targetShim = previousMatch
                                    val buffer = obj as Ref.ObjectRef<Flags?>
                                    
                                    // Clearing replaces the buffer with fresh Flags, so anything
                                    // gathered by earlier nodes is dropped.
                                    if (targetShim.isClearing()) {
                                        val flags = Flags()
                                        buffer.element = flags
                                        flags.clearing = true
                                    }
                                    if (targetShim.isMerging()) {
                                        // Merging keeps the Flags gathered so far, creating them
                                        // only when none exist yet.
                                        val flags = buffer.element ?: Flags().also { buffer.element = it }
                                        flags.merging = true
                                    }
                                    // Runs after the clearing and merging steps, so the node's own
                                    // settings land on the buffer as just reset or kept.
                                    targetShim.applyTo(buffer.element as Flags)
                                } else if ((previousMatch.kinds and discoveryMask) != 0 && previousMatch is NodeWithChildren) {
                                    var childNode: NodeNode? = previousMatch.firstChild
                                    var encounteredSplitBranch = 0
                                    while (childNode != null) {
                                        if ((childNode.kinds and discoveryMask) != 0) {
                                            // With one matching child, that child becomes the next
                                            // node directly. From the second match on, the held
                                            // node and each further child go into a stack created
                                            // on demand with 16 slots. For matching children A, B
                                            // and C, A is held, then A and B are pushed, then C is
                                            // pushed, and the next node comes from the stack.
                                            encounteredSplitBranch++
                                            if (encounteredSplitBranch == 1) {
                                                matchingNode = childNode
                                            } else {
                                                if (branchingAccumulator == null) {
                                                    branchingAccumulator = NodeSet(arrayOfNulls<NodeNode>(16))
                                                }
                                                if (matchingNode != null) {
                                                    branchingAccumulator.add(matchingNode)
                                                    matchingNode = null
                                                }
                                                branchingAccumulator.add(childNode)
                                            }
                                        }
                                        childNode = childNode.sibling
                                    }

                                    // a single matching child is visited next without touching the stack
                                    if (encounteredSplitBranch == 1) {
                                        continue
                                    }
                                }
                                // Reached for flag nodes, nodes that are not expanded, and
                                // containers with zero or several matching children.
                                matchingNode = NodeSetUtil.pop(branchingAccumulator)
                            }
                        }
                        currentHead = currentHead.child
                    }
                }
                Unit
            }
            14 -> {
                val ref = ref as LayoutScope
                val payload = obj as LayoutPayload
                
                // Uses the placement scope of the coordinator's placement, or the owner view's
                // scope when that is missing, to place the coordinator at the payload position
                // combined with the coordinator's origin.
                val nodeCoordinator = ref.coordinator().placement
                val nodeCoordinatorObject = nodeCoordinator?.scope
                
                val scope = nodeCoordinatorObject ?: run {
                    val layoutNode = LayoutKt.requireOwner(ref.layoutNode)
                    (layoutNode as OwnerView).getPlacementScope()
                }
                
                val layer = payload.layerBlock
                val blockFallback = payload.layer
                
                // When payload.layer is present, placement goes through placeWithLayer with it;
                // otherwise placeAt receives payload.layerBlock, which may be null. Every path
                // attaches the scope to the coordinator before placing.
                if (blockFallback != null) {
                    val coordinator = ref.coordinator()
                    val offset = payload.position
                    val zIndex = payload.zIndex
                    
                    PlacementScope.attach(scope, coordinator)
                    coordinator.placeWithLayer(OffsetMath.plus(offset, coordinator.origin), zIndex, blockFallback)
                } else if (layer == null) {
                    val coordinator = ref.coordinator()
                    val offset = payload.position
                    val zIndex = payload.zIndex
                    
                    PlacementScope.attach(scope, coordinator)
                    coordinator.placeAt(OffsetMath.plus(offset, coordinator.origin), zIndex, null)
                } else {
                    val coordinator = ref.coordinator()
                    val offset = payload.position
                    val zIndex = payload.zIndex
                    
                    PlacementScope.attach(scope, coordinator)
                    coordinator.placeAt(OffsetMath.plus(offset, coordinator.origin), zIndex, layer)
                }
                Unit
            }
            15 -> {
                val ref = ref as Holder
                // The block is read from the holder's state at invoke time. If one is set, it runs
                // with the placement wrapped in a PlacementWrapper; if none is set, nothing
                // happens.
                val action = ref.blockState.read()
                if (action != null) {
                    val placement = obj as Placement
                    val wrapper = PlacementWrapper(placement)
                    action.invoke(wrapper)
                }
                Unit
            }
            16 -> {
                val ref = ref as OwnerView
                val event = obj as KeyEvent
                // Returns whatever OwnerView.dispatchKey returns for the key event.
                OwnerView.dispatchKey(ref, event)
            }
            17 -> {
                val ref = ref as OwnerView
                val view = obj as EmbeddedView
                
                val androidViewsHandler = ref.`getAndroidViewsHandler$ui_release`()
                // Detaches the embedded view: it is removed from the views handler's layout, then
                // both map entries tying it to its layout node are dropped.
                androidViewsHandler.removeViewInLayout(view)
                
                val androidViewsHandler2 = ref.`getAndroidViewsHandler$ui_release`()
                val layoutNodeToHolder = androidViewsHandler2.getLayoutNodeToHolder()
                
                val androidViewsHandler3 = ref.`getAndroidViewsHandler$ui_release`()
                val holderToLayoutNode = androidViewsHandler3.getHolderToLayoutNode()
                // The layout node removed here is the key for the other map, so this removal has
                // to come first.
                val layoutNode = holderToLayoutNode.remove(view)
                
                layoutNodeToHolder.remove(layoutNode)
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which hands the accessibility
                // importance back to the default decision.
                view.setImportantForAccessibility(0)
                Unit
            }
            18 -> {
                val ref = ref as Tracker
                val newDx = ref.xRange
                val newDy = ref.yRange
                val prevX = ref.lastX
                val prevY = ref.lastY
                
                // Each delta counts only when both the current range value and the last seen value
                // exist; last x 10 and current x 25 give deltaX 15, while a missing last value
                // gives 0.
                val deltaX = if (newDx != null && prevX != null) {
                    ((newDx.value as () -> Any?).invoke() as Number).toFloat() - prevX
                } else 0.0f

                val deltaY = if (newDy != null && prevY != null) {
                    ((newDy.value as () -> Any?).invoke() as Number).toFloat() - prevY
                } else 0.0f
                
                // Only a real change refreshes the focused item's screen bounds and invalidates
                // the view. For the item under this node's virtual id, it also stores the new
                // ranges and notifies that the item's layout node changed.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val pointId = ref.nodeId
                    val recipient = obj as Scroller
                    
                    val effectivePointerId = recipient.toVirtualId(pointId)
                    
                    val activeItem = recipient.currentNodes().get(recipient.focusedId) as Item?
                    if (activeItem != null) {
                        // An IllegalStateException while computing bounds is swallowed, so the
                        // view is still invalidated and the ranges still stored.
                        try {
                            val observer = recipient.nodeInfo
                            if (observer != null) {
                                val bounds = recipient.boundsOf(activeItem)
                                observer.info.setBoundsInScreen(bounds)
                            }
                        } catch (_: IllegalStateException) {
                            // ignored
                        }
                    }
                    
                    recipient.view.invalidate()
                    
                    val refreshedItem = recipient.currentNodes().get(effectivePointerId) as Item?
                    if (refreshedItem != null) {
                        val metrics = refreshedItem.semanticsEntry
                        if (metrics != null) {
                            val layoutReference = metrics.layoutNode
                            if (layoutReference != null) {
                                if (newDx != null) {
                                    recipient.xRanges.set(effectivePointerId, newDx)
                                }
                                if (newDy != null) {
                                    recipient.yRanges.set(effectivePointerId, newDy)
                                }
                                recipient.notifyNodeChanged(layoutReference)
                            }
                        }
                    }
                }
                
                // The last-seen values are updated on every call, even when no delta was found, so
                // the next call compares against these.
                if (newDx != null) {
                    ref.lastX = (newDx.value as () -> Any?).invoke() as Float
                }
                if (newDy != null) {
                    ref.lastY = (newDy.value as () -> Any?).invoke() as Float
                }
                Unit
            }
            19 -> {
                val holder = ref as AttachView
                val listener = obj as AttachListener
                // Unregisters the payload listener from the view; kind 20 does the same for a
                // DetachListener.
                holder.removeOnAttachStateChangeListener(listener)
                Unit
            }
            20 -> {
                val payload = ref as AttachView
                val layoutNode = obj as DetachListener
                payload.removeOnAttachStateChangeListener(layoutNode)
                Unit
            }
            21 -> {
                val ref = ref as androidx.lifecycle.D_2
                val provider = obj as Observer
                ref.c(provider)
                Unit
            }
            22 -> {
                fragmentFactory(obj as Lazy<*>, ref as PageFragment)
            }
            23 -> {
                // Finds where a selection handle should sit during a drag: on the line of the
                // handle's text offset, with x clamped to that line's horizontal extent and y at
                // the line's vertical middle. The unspecified offset results when there is no
                // drag, no text, no handle, no layout, or the drag is too far from the line.
                val scale = ((obj as AnimatedFloatProvider).value as SizeValue).packed
                
                val ref = ref as Measure
                val composition = ref.dragPosition()
                
                val resolvedOffset = run resolve@{
                    if (composition != null) {
                        val currentText = ref.textHolder?.textState?.text
                        if (currentText != null && currentText.content.length != 0) {
                            val selectionMode = ref.handleState.value as HandleKind?
                            val index = when (selectionMode) {
                                null -> -1
                                else -> WhenMappings.map[selectionMode.ordinal]
                            }

                            if (index != -1) {
                                val filtered = if (index == 1 || index == 2) {
                                    ref.currentValue().range shr 32
                                } else if (index != 3) {
                                    throw NoWhenBranchMatchedException()
                                } else {
                                    ref.currentValue().range and 4294967295L
                                }

                                val rawOffset = filtered.toInt()

                                val layoutResult = ref.textHolder?.layoutResult()
                                if (layoutResult != null) {
                                    val textResult = ref.textHolder?.textState?.text
                                    if (textResult != null) {
                                        val offset = ref.offsetMapping.originalToTransformed(rawOffset)
                                        val maxLength = textResult.content.length
                                        // The offset is mapped to transformed text and clamped to
                                        // 0..length, so offset 12 in 8-character text uses 8.
                                        val safeOffset = RangeMath.clampInt(offset, 0, maxLength)

                                        val line = Offset.xOf(layoutResult.translate(composition.packed))
                                        val multiParagraph = layoutResult.layout
                                        val safeLine = multiParagraph.lineOf(safeOffset)

                                        val startLeft = multiParagraph.lineLeft(safeLine)
                                        val endLeft = multiParagraph.lineRight(safeLine)

                                        // lineLeft and lineRight may come in either order, so min
                                        // and max give an ordered range for clamping.
                                        val start = Math.min(startLeft, endLeft)
                                        val end = Math.max(startLeft, endLeft)

                                        val clamped = RangeMath.clampFloat(line, start, end)

                                        // A zero size disables the distance check; otherwise the
                                        // drag x must lie within half of the size's upper 32 bits
                                        // taken as an Int. For a line spanning 0..100 and x 130,
                                        // clamped is 100, and with a half of 20 the gap of 30 is
                                        // too far.
                                        if (SizeValue.isEqual(scale, 0L) || !(Math.abs(line - clamped) > (scale shr 32).toInt() / 2)) {
                                            val lineTop = multiParagraph.metrics.lineTop(safeLine)
                                            val lineBottom = multiParagraph.metrics.lineBottom(safeLine)
                                            // Top 10 and bottom 30 give a center of 20.
                                            val verticalCenter = (lineBottom - lineTop) / 2 + lineTop

                                            return@resolve PointMath.pack(clamped, verticalCenter)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // unspecified offset
                    9205357640488583168L
                }

                Offset(resolvedOffset)
            }
            24 -> {
                fragmentFactory(obj as Lazy<*>, ref as ScheduleFragment)
            }
            25 -> {
                val ref = ref as Slider
                val wheelSensitivity = ref.anchorScope
                
                // When positionOf gives a number, the offset jumps there, velocity is reset to 0
                // and the target is cleared; a NaN position leaves the offset alone. The value
                // itself is updated in both cases.
                val snappedValue = ref.anchors().positionOf(obj)
                if (!snappedValue.isNaN()) {
                    val stateRef = wheelSensitivity.state
                    stateRef.offsetState.setFloat(snappedValue)
                    stateRef.velocityState.setFloat(0.0f)
                    ref.updateTarget(null)
                }
                ref.updateValue(obj)
                Unit
            }
            26 -> {
                val target = obj as ObserverGroup
                val watchingSet = target.current
                
                val node = ref as AnchorItem
                // If the item is not the group's current one, entries are filtered in place with
                // an ItemPredicate built from the item, and the group's scope, if any, is
                // invalidated. The current item leaves the group untouched.
                if (node != watchingSet) {
                    val set = target.entries
                    ListUtils.filterInPlace(set, ItemPredicate(node, 1))
                    
                    val callback = target.scope
                    callback?.invalidate()
                }
                Unit
            }
            27 -> {
                // Returns a new Sink joining the Source with the callback.
                Sink(ref as Source, obj as Function1<Any?, Unit>)
            }
            28 -> {
                val chain = ConfigKeys.defaultName
                val context = ref as Context
                
                val commandHandler = obj as StoreFactory
                
                // Opens a FileStore at the absolute path of the context's "widgetData" directory,
                // as resolved by ContextFileProvider, passing false, and returns that store.
                val directory = ContextFileProvider.resolve(context, "widgetData")
                val path = directory.absolutePath
                FileStore.open(path, false)
            }
            else -> {
                fragmentFactory(obj as Lazy<*>, ref as AxsFanAccountIntroFragment)
            }
        }
    }

    /**
     * Forces the Lazy to get the ViewModelStoreOwner, and that owner's default factory wins when
     * it offers a non-null one. Otherwise the fragment's own default factory is used; for example,
     * a store owner without defaults falls back to the fragment.
     */
    private fun fragmentFactory(viewModelLazy: Lazy<*>, currentFragment: Fragment): ViewModelProvider.Factory {
        val vm = viewModelLazy.value as ViewModelStoreOwner
        if (vm is HasDefaultViewModelProviderFactory) {
            val factory = vm.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        return currentFragment.defaultViewModelProviderFactory
    }
}
