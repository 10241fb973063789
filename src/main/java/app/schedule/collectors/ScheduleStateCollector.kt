/*
 * Routes many unrelated flows through one FlowCollector. The kind given at construction picks the
 * branch of emit that runs, and target and argument hold whatever objects that branch casts them
 * to. Each branch either pushes the value into a view, view model, node or renderer, or transforms
 * it and emits the result to a downstream collector held in target or argument. Mutable state
 * lives only in the objects passed in, such as the Ref holders shared with kinds 16 and 19.
 * Callers must pair each kind with matching target and argument types, or the first emit fails
 * with a ClassCastException.
 */
package app.schedule.collectors

import actions.FragmentAction
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.collection.x_2
import androidx.glance.appwidget.protobuf.l0_2
import androidx.recyclerview.widget.RecyclerView
import animation.OffsetAnimatable
import animationblocks.AnimateOffsetBlock
import appprefs.StringPrefs
import backnav.BackCallback
import catalog.CatalogEntry
import codec.JsonCodecHolder
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.core.ui.weekendBar.WeekendBar
import com.synotec.source.databinding.ViewToolbarBinding
import com.synotec.source.feature.navigation.AegNavHostFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.list.ScheduleListAdapter
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import com.synotec.source.feature.schedule.list.ScheduleListUiState
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import com.google.android.gms.internal.measurement.Z1_2
import common.ScheduleUtils
import compat.BundleValues
import compat.ColorCompat
import datastores.JsonSetStore
import favorites.FavoriteEntry
import favorites.FavoritesSync
import flags.FlagStore
import geometry.PackedOffset
import geometrychecks.OffsetChecks
import graphics.PackedColor
import gridconfig.GridConfigs
import headers.ScheduleHeaders
import inbox.BadgeFormatter
import inbox.InboxMapper
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnd
import interaction.HoverStart
import interaction.PressCancel
import interaction.PressEnd
import interaction.PressEvent
import interaction.PressStart
import interaction.UserInteraction
import interactionstate.InteractionStateHolder
import itemkeys.NoContentColorKey
import itemkeys.NoContentSubtitleKey
import itemkeys.NoContentTitleKey
import itemkeys.SearchFeature
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layers.StateLayer
import listsetup.RecyclerSetup
import logging.AppLogger
import nocontent.NoContentModel
import nodes.DrawInvalidation
import notifications.NotificationRecord
import ordering.EntryOrder
import pagingflow.LoadUpdate
import pagingflow.PagingEvent
import pagingflow.PagingHintSender
import pagingflow.PagingSessionHandler
import pagingflow.PagingStateHolder
import pagingflow.PresentEventBlock
import pagingui.PagingPresenter
import preferences.PreferenceKey
import preferences.PreferenceValues
import remote.FlagDefinition
import remoteconfig.RemoteSettings
import rendering.RenderState
import rendering.Renderer
import ripple.RippleAlpha
import ripple.RippleContainers
import ripple.RippleEffect
import ripple.RippleModifierNode
import ripple.RippleNode
import schedule.ScheduleUiState
import screen.ScreenSize
import settings.SettingsStore
import sorting.RecordComparator
import storedvalue.StoredValue
import storedvalue.StoredValueKeys
import tabs.TabsState
import tabs.TabsViewModel
import v4.PaletteColor as ColorKey
import ui.ScheduleFilter
import ui.ViewClickListener
import uikit.DateTexts
import uikit.HeaderDecorations
import uikit.RenderOptions

/**
 * Holds only the three constructor values, so one instance serves exactly one branch for its whole
 * life.
 */
@Suppress("UNCHECKED_CAST")
class ScheduleStateCollector(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : FlowCollector<Any?> {
    // Retries until the tab list and its selection are stored in one atomic update.
    suspend fun updateTabItems(tabItems: List<*>) {
        val viewModel = target as TabsViewModel
        val stateFlow = viewModel.state
        // The requested selection may be null; it is handed unchanged to findSelectedIndex with
        // the new list on every attempt.
        val selected = argument as Int?
        while (true) {
            val current = stateFlow.value
            val selectedIndex = TabsViewModel.findSelectedIndex(viewModel, tabItems, selected)
            // compareAndSet fails when another writer replaced the state after current was read,
            // and the loop then rereads and retries, so a concurrent update is never overwritten
            // by a stale snapshot.
            if (stateFlow.compareAndSet(current, TabsState(tabItems, selectedIndex))) {
                break
            }
        }
    }

    /**
     * Dispatches on kind alone. An unmatched kind, whether 27 or above or negative, falls to the
     * else branch, which reads a settings flag.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String
                // Only the middle argument of updateActions is set here, from whether the query
                // has at least one character; the title shows the query as typed.
                val hasText = query.length > 0
                (target as AEGToolbar).updateActions(null, hasText, null)
                (argument as ViewToolbarBinding).title.text = query
            }
            1 -> {
                val filter = value as ScheduleFilter
                val selection = (target as FilterSelectionViewModel).selectedFilter
                // A null item yields a pair whose id is null, while the filter is still passed on.
                val item = argument as Item?
                val itemId: Int? = item?.id
                selection.k(Pair(itemId, filter))
            }
            // Load updates go to the session handler unchanged, together with the hint sender from
            // argument.
            2 -> PagingSessionHandler.handleUpdate(
                target as PagingSessionHandler,
                argument as PagingHintSender,
                value as LoadUpdate,
            )
            3 -> {
                val event = value as PagingEvent
                // The isLoggable check for the Paging tag means these verbose lines appear only
                // when that tag is enabled on the device.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = target as PagingPresenter
                val mainContext = presenter.mainContext
                val stateHolder = argument as PagingStateHolder
                // withContext suspends emit until the presenting block finishes, so events are
                // applied one at a time and in arrival order.
                withContext(mainContext, PresentEventBlock(event, presenter, stateHolder, null))
            }
            4 -> {
                // Bits: 1 = focused, 2 = hovered, 4 = pressed.
                var flagBits = 0
                val interaction = value as UserInteraction
                // Starts are recorded as they arrive. Each end or cancel carries the start it
                // closes, and that start object is what gets passed on, not the end event.
                val isStart = interaction is HoverStart || interaction is FocusGained || interaction is PressStart
                val active = target as x_2<Any?>
                if (isStart) {
                    active.a(interaction)
                } else if (interaction is HoverEnd) {
                    active.c(interaction.start)
                } else if (interaction is FocusLost) {
                    active.c(interaction.start)
                } else if (interaction is PressEnd) {
                    active.c(interaction.start)
                } else if (interaction is PressCancel) {
                    active.c(interaction.start)
                }
                // The bit set is rebuilt from scratch over every interaction still held. For
                // example, an active hover plus an active press gives 2 or 4 = 6, and ending the
                // press leaves 2.
                val activeItems = active.a
                val activeCount = active.b
                var index = 0
                val holder = argument as InteractionStateHolder
                while (index < activeCount) {
                    val current = activeItems[index] as UserInteraction
                    if (current is HoverStart) {
                        flagBits = flagBits or 2
                    } else if (current is FocusGained) {
                        flagBits = flagBits or 1
                    } else if (current is PressStart) {
                        flagBits = flagBits or 4
                    }
                    index++
                }
                // The flags are pushed even when unchanged; 0 means no hover, focus or press is
                // active.
                holder.flags.update(flagBits)
            }
            // The tab list from the flow is stored with a freshly computed selected index.
            5 -> updateTabItems(value as List<*>)
            6 -> {
                // parseBoolean returns true only for the text true in any letter case, so a
                // missing preference, which reads as null, and any other text both give false.
                val enabled = java.lang.Boolean.parseBoolean(
                    (value as PreferenceValues).get((argument as FlagDefinition).key as PreferenceKey) as String?,
                )
                (target as FlowCollector<Any?>).emit(enabled)
            }
            7 -> {
                // A null list is forwarded as null rather than an empty list, so downstream can
                // tell a null input from an empty one.
                val entries = value as List<*>?
                var orderedEntries: ArrayList<CatalogEntry>? = null
                if (entries != null) {
                    val ids = (argument as EntryOrder).ids as Iterable<String>
                    val result = ArrayList<CatalogEntry>()
                    // The output follows the order of ids, not of entries, and ids without a match
                    // are dropped. For example, ids [b, a, x] over entries [a, b] give [b, a].
                    // Each id takes its first match only, and the cost grows as ids times entries.
                    for (id in ids) {
                        val found = entries.firstOrNull { (it as CatalogEntry).id == id }
                        if (found != null) {
                            result.add(found as CatalogEntry)
                        }
                    }
                    orderedEntries = result
                }
                (target as FlowCollector<Any?>).emit(orderedEntries)
            }
            8 -> {
                val subRootHolder = (argument as AegNavHostFragment).subRootHolder
                // The callback is set active exactly while the host has a current sub-root, and
                // inactive otherwise.
                val hasSubRoot = subRootHolder.currentRoot() != null
                (target as BackCallback).setActive(hasSubRoot)
            }
            9 -> {
                val targetOffset = (value as PackedOffset).packed
                // The animation is launched in the scope from argument, so emit returns before it
                // ends, and a later value may start another animation or snap while one is
                // running.
                val animatable = target as OffsetAnimatable
                // Animate only vertical moves between two known offsets; otherwise jump there.
                if (OffsetChecks.isSpecified((animatable.currentValue() as PackedOffset).packed) &&
                    OffsetChecks.isSpecified(targetOffset) &&
                    PackedOffset.yOf((animatable.currentValue() as PackedOffset).packed) !=
                    PackedOffset.yOf(targetOffset)
                ) {
                    (argument as CoroutineScope).launch(block = AnimateOffsetBlock(animatable, targetOffset, null))
                } else {
                    // This also runs when the two offsets share the same y but differ in x,
                    // because only the y parts are compared.
                    animatable.snapTo(PackedOffset(targetOffset))
                }
            }
            10 -> {
                val state = value as ScheduleUiState
                val scheduleFragment = argument as ScheduleFragment
                val settings = scheduleFragment.appDomainSettingsProvider
                val item = target as Item
                // Computed once and reused both for the My Schedule button and for choosing which
                // child screen to show.
                val hasMySchedule = ScheduleUtils.hasMySchedule(item, settings, null)
                val binding = scheduleFragment.binding()
                val colors = scheduleFragment.colors()
                val defaultTitle = scheduleFragment.getString(2132084169)
                val itemTitle = item.getExtraProperty(NoContentTitleKey, null)
                // Item-specific no-content texts win. A missing title falls back to a resource
                // string, and a missing subtitle to empty text.
                val title = itemTitle ?: defaultTitle
                val itemSubtitle = item.getExtraProperty(NoContentSubtitleKey, null)
                val subtitle = itemSubtitle ?: ""
                val colorText = item.getExtraProperty(NoContentColorKey, null)
                // The item's color text, when present, is parsed, and the theme accent serves as
                // the fallback.
                val color = ColorCompat.parseOrDefault(colors.colorFor(ColorKey.ACCENT), colorText)
                val noContent = NoContentModel(title, color, subtitle, false)
                val isEmpty = state.isEmpty
                val noContentView = binding.noContentView
                noContentView.bind(noContent, isEmpty, null)
                val binding1 = scheduleFragment.binding()
                val context: Context = scheduleFragment.requireContext()
                val searchCriteria = scheduleFragment.binding().searchInput.text
                val noResultText = context.getString(2132084258, searchCriteria)
                val noResult = binding1.content.noResult
                val noResultRoot: View = noResult.root
                val hasNoResults = state.hasNoResults
                // The no-results block is visible whenever the state reports no results, and its
                // title embeds the current search text.
                noResultRoot.visibility = if (hasNoResults) 0 else 8
                noResult.title.text = noResultText
                noResult.subtitle.text = ""
                val contentContainer = scheduleFragment.binding().contentContainer
                val emptyState = state.isEmpty
                // The content container shows only when the state is neither empty nor without
                // results; either condition alone hides it.
                contentContainer.visibility = if (!emptyState && !hasNoResults) 0 else 8
                val config = state.config
                // On large screens showAllDays is forced on, so both the weekend bar and the grid
                // config receive every day whatever the stored config says.
                val weekendConfig = config.copy(
                    showAllDays = config.showAllDays || ScreenSize.isLarge(scheduleFragment),
                )
                val settings2 = scheduleFragment.appDomainSettingsProvider
                val gridConfig = GridConfigs.forGrid(weekendConfig, settings2)
                val reminderHelper = scheduleFragment.weekendBarReminderHelper
                val activity = scheduleFragment.requireActivity()
                // The helper gets the current activity before the weekend bar is bound with it.
                reminderHelper.activity = activity
                val binding2 = scheduleFragment.binding()
                val analyticsManager = scheduleFragment.analyticsManager
                val reminderHelper2 = scheduleFragment.weekendBarReminderHelper
                val weekendBarAction = FragmentAction(17, scheduleFragment)
                val weekendBar = binding2.weekendBar
                weekendBar.bind(analyticsManager, weekendConfig, reminderHelper2, gridConfig, weekendBarAction)
                val favoritesRepository = scheduleFragment.favoritesRepository
                weekendBar.setNotificationButtonBackground(favoritesRepository.notificationsEnabled())
                val mode = weekendBar.mode
                val viewModel = scheduleFragment.scheduleViewModel()
                val params: NavigationParams? = scheduleFragment.navArgs().params
                val day = params?.getDay()
                // Days come from the grid config in grid mode and from the weekend config
                // otherwise. The day from the navigation params, when present, is the one selected
                // among them.
                val days = (if (mode == WeekendBar.Mode.GRID) gridConfig else weekendConfig).days
                viewModel.daySelector.select(day, days)
                // Search shows only when the feature is enabled for the item, the screen is not
                // large and the state is not empty.
                scheduleFragment.binding().searchInput.visibility =
                    if (SearchFeature.DEFAULT.isEnabled(item, true) &&
                        !ScreenSize.isLarge(scheduleFragment) &&
                        !emptyState
                    ) {
                        0
                    } else {
                        8
                    }
                val shareHelper = scheduleFragment.scheduleShareHelper
                // Reads the search visibility assigned just above, so this call must stay after
                // that assignment.
                shareHelper.bindShareButton(
                    item,
                    scheduleFragment.binding().shareButton,
                    scheduleFragment.binding().searchInput.visibility == 0,
                )
                val binding3 = scheduleFragment.binding()
                binding3.shareButton.setOnClickListener(ViewClickListener(7, scheduleFragment, state))
                val gridAvailable = scheduleFragment.binding().weekendBar.isGridAvailable()
                // The button needs both a my-schedule setting and an available grid, and it is
                // hidden on large screens regardless.
                val showMySchedule = hasMySchedule && gridAvailable
                scheduleFragment.binding().myScheduleButton.visibility =
                    if (showMySchedule && !ScreenSize.isLarge(scheduleFragment)) 0 else 8
                val binding4 = scheduleFragment.binding()
                binding4.myScheduleButton.setOnClickListener(ViewClickListener(6, scheduleFragment, item))
                // A child screen is chosen only when none is visible yet, or when the visible one
                // is the my-schedule grid but the grid is no longer available.
                if (ScheduleUtils.visibleChild(scheduleFragment) == null ||
                    ScheduleUtils.visibleChild(
                        scheduleFragment,
                    ) is MyScheduleGridFragment &&
                    !scheduleFragment.binding().weekendBar.isGridAvailable()
                ) {
                    // Large screens with an available grid and my schedule go straight to the
                    // grid. Otherwise the list schedule is shown, but only when the bar's config
                    // exists and has at least one day.
                    if (ScreenSize.isLarge(scheduleFragment) &&
                        scheduleFragment.binding().weekendBar.isGridAvailable() &&
                        hasMySchedule
                    ) {
                        scheduleFragment.showMyScheduleGrid(item)
                    } else {
                        val currentConfig = scheduleFragment.binding().weekendBar.config
                        if (currentConfig != null && currentConfig.days.isNotEmpty()) {
                            scheduleFragment.showSchedule(item)
                        }
                    }
                }
            }
            11 -> {
                val preferences = value as PreferenceValues
                val name = argument as String
                // A missing set preference becomes an empty set, so downstream never receives null
                // here.
                val stored = preferences.get(PreferenceKey(name)) as Set<*>?
                val values = stored ?: emptySet<Any?>()
                (target as FlowCollector<Any?>).emit(values)
            }
            12 -> {
                val listState = value as ScheduleListUiState
                val scheduleListFragment = target as ScheduleListFragment
                val binding = scheduleListFragment.binding()
                val item = scheduleListFragment.item()
                val recyclerView: RecyclerView = binding.recyclerView
                RecyclerSetup.applyItemStyle(recyclerView, item)
                RecyclerSetup.applyDefaults(recyclerView)
                val adapter = recyclerView.adapter
                (adapter as ScheduleListAdapter).submitList((listState.items as Collection<Any?>) + listState.footer)
                // The pending flag stays set until scrollToNow reports success, so every later
                // state retries the scroll.
                if (scheduleListFragment.listViewModel().scrollToNowPending) {
                    scheduleListFragment.listViewModel().scrollToNowPending =
                        !ScheduleUtils.scrollToNow(recyclerView, listState)
                }
                val currentItem = scheduleListFragment.item()
                val timeFormatter = scheduleListFragment.scheduleTimeFormatter
                val headerLabel = scheduleListFragment.getString(2132084282)
                val headers = ScheduleHeaders.build(listState, timeFormatter, headerLabel)
                val colors = scheduleListFragment.colors()
                val fontsProvider = scheduleListFragment.fontsProvider
                HeaderDecorations.apply(recyclerView, currentItem, headers, colors, fontsProvider)
                // The saved list position is reapplied after each submission; without a bundle,
                // null is passed to the layout manager.
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val bundle = argument as Bundle?
                    layoutManager.onRestoreInstanceState(
                        if (bundle != null) {
                            BundleValues.getParcelable(
                                bundle,
                                "LIST_MENU_STATE_ARG",
                                Parcelable::class.java,
                            ) as Parcelable?
                        } else {
                            null
                        },
                    )
                }
            }
            13 -> {
                val interaction = value as UserInteraction
                val isPress = interaction is PressStart
                val node = target as RippleNode
                if (isPress) {
                    val press = interaction as PressStart
                    // The ripple container is created on the first press only and cached on the
                    // node for all later presses.
                    var container = node.rippleContainer
                    if (container == null) {
                        container = RippleContainers.create(node.hostView)
                        node.rippleContainer = container
                    }
                    val effect = container.rippleFor(node)
                    val size = node.rippleSize
                    val radius = node.radius
                    val color = (node.color.value as PackedColor).packed
                    val pressedAlpha = (node.alpha.value as RippleAlpha).pressedAlpha
                    val invalidation = node.invalidation
                    // Color and pressed alpha are read from the node's state at press time, so
                    // later changes affect only ripples that start afterwards.
                    effect.start(press, node.bounded, size, radius, color, pressedAlpha, invalidation)
                    // The effect is stored so that the matching end or cancel can finish it.
                    node.activeEffect.value = effect
                } else if (interaction is PressEnd) {
                    val effect = node.activeEffect.value as RippleEffect?
                    effect?.finish()
                } else if (interaction is PressCancel) {
                    val effect = node.activeEffect.value as RippleEffect?
                    effect?.finish()
                } else {
                    // Every interaction other than a press start, end or cancel, such as hover or
                    // focus, goes to the state layer with the scope from argument.
                    node.stateLayer.handleInteraction(interaction, argument as CoroutineScope)
                }
            }
            14 -> {
                val interaction = value as UserInteraction
                val isPress = interaction is PressEvent
                val node = target as RippleModifierNode
                if (isPress) {
                    // Presses that arrive before the node has a valid size are queued in
                    // pendingPresses instead of being handled at once.
                    if (node.hasValidSize) {
                        node.handlePress(interaction as PressEvent)
                    } else {
                        node.pendingPresses.a(interaction as PressEvent)
                    }
                } else {
                    var stateLayer = node.stateLayer
                    // The state layer is built on the first non-press interaction, and the node's
                    // drawing is invalidated at the same moment.
                    if (stateLayer == null) {
                        val alphaProvider = node.alphaProvider
                        val bounded = node.bounded
                        stateLayer = StateLayer(bounded, alphaProvider as () -> Any?)
                        DrawInvalidation.invalidate(node)
                        node.stateLayer = stateLayer
                    }
                    stateLayer.handleInteraction(interaction, argument as CoroutineScope)
                }
            }
            15 -> {
                val preferences = value as PreferenceValues
                // A missing value still produces a StoredValue, one that wraps null.
                val stored = preferences.get(StoredValueKeys.CURRENT) as String?
                val storedValue = StoredValue(stored)
                (target as FlowCollector<Any?>).emit(storedValue)
            }
            16 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (argument as Ref.ObjectRef<Throwable?>).element = e
                    // The failure is stored in the shared ref before it is rethrown, so whoever
                    // created the ref can see which exception came from downstream.
                    throw e
                }
            }
            17 -> {
                val predicate = target as suspend (Any?) -> Boolean
                // Values pass through while the predicate holds. The first false aborts collection
                // with an AbortFlowException that carries this collector as its owner.
                if (predicate(value)) {
                    (argument as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            18 -> {
                val collector = target as FlowCollector<Any?>
                (argument as suspend (Any?) -> Unit).invoke(value)
                collector.emit(value)
            }
            19 -> emitStartIfPositive((value as Number).toInt())
            20 -> {
                // toInt truncates any Number before the thresholds apply.
                val count = (value as Number).toInt()
                // Counts above 99 use a fixed resource string, 1 to 99 show the number, and 0 shows
                // no text at all.
                val badgeText = if (count > 99) {
                    (argument as BadgeFormatter).resources.getString(2132084317)
                } else if (count > 0) {
                    count.toString()
                } else {
                    ""
                }
                (target as FlowCollector<Any?>).emit(badgeText)
            }
            21 -> {
                val records = value as List<*>
                val visibleRecords = ArrayList<NotificationRecord>()
                for (record in records) {
                    if (!(record as NotificationRecord).isDeleted) {
                        visibleRecords.add(record)
                    }
                }
                // Sorting uses only the records that are not deleted. Because all returns true for
                // an empty list, an inbox with no visible records counts as all read.
                val sortedRecords = visibleRecords.sortedWith(RecordComparator(12))
                val style = (argument as InboxMapper).style
                // Every notification carries whether the whole inbox has been read.
                val allRead = sortedRecords.all { it.isRead }
                val notifications = sortedRecords.map { record ->
                    val id = record.id
                    // A record with no received time is dated with the current time at mapping, so
                    // its date text can differ between emissions.
                    val receivedAt = record.receivedAt ?: Date()
                    val dateText = DateTexts.format(style.dateFormat, receivedAt)
                    val iconTint = style.iconTint()
                    val colors = style.colors
                    val textColor = colors.colorFor(ColorKey.TEXT_SECONDARY)
                    val surfaceColor = colors.colorFor(ColorKey.SURFACE)
                    // The style's tint and colors are looked up again for each record, and the
                    // twelfth argument is always false here.
                    InboxNotification(
                        id,
                        record.title,
                        record.body,
                        record.imageUrl,
                        dateText,
                        record.deepLink,
                        iconTint,
                        textColor,
                        surfaceColor,
                        record.isRead,
                        allRead,
                        false,
                        record.type,
                        record.category,
                    )
                }
                (target as FlowCollector<Any?>).emit(notifications)
            }
            22 -> {
                val encodedEntries = value as Set<*>
                val entries = ArrayList<FavoriteEntry>()
                for (element in encodedEntries) {
                    val text = element as String
                    // The codec holder is fetched again for every element of the set.
                    val codecHolder = (argument as JsonSetStore).codecHolder as JsonCodecHolder
                    var decoded: Any?
                    try {
                        // Each string is decoded separately, so one malformed entry is logged and
                        // skipped rather than failing the whole set.
                        decoded = codecHolder.json.decode(text, l0_2.D(FavoriteEntry.Companion.serializer()))
                    } catch (e: IllegalArgumentException) {
                        AppLogger.tree.error(e, "Invalid JSON string: $text")
                        decoded = null
                    } catch (e: ClassCastException) {
                        AppLogger.tree.error(e, "Invalid JSON string: $text")
                        decoded = null
                    }
                    val entry = decoded as FavoriteEntry?
                    if (entry != null) {
                        entries.add(entry)
                    }
                }
                (target as FlowCollector<Any?>).emit(entries)
            }
            23 -> {
                // Parses the flag store's enabledKey the same way as kind 6, so a missing value
                // means false.
                val enabled = java.lang.Boolean.parseBoolean(
                    (value as PreferenceValues).get((argument as FlagStore).enabledKey) as String?,
                )
                (target as FlowCollector<Any?>).emit(enabled)
            }
            24 -> {
                val remoteSettings = value as RemoteSettings
                // FavoritesSync makes the decision, and only the resulting boolean is forwarded.
                val enabled = FavoritesSync.isEnabled(remoteSettings)
                (target as FlowCollector<Any?>).emit(enabled)
            }
            25 -> {
                // Emits how often the app was shown before and stores the incremented count.
                var shownCount = 0
                // Text that is not a number counts as 0. For example, abc emits 0 and stores 1,
                // while 4 emits 4 and stores 5.
                val parsed = (value as String).toIntOrNull()
                if (parsed != null) {
                    shownCount = parsed
                }
                val prefs = (argument as Z1_2).d as StringPrefs
                val nextCount = (shownCount + 1).toString()
                val collector = target as FlowCollector<Any?>
                // The incremented count is written before emitting, so a collector that throws on
                // the emitted value still leaves the stored count advanced.
                prefs.putString("KEY_APP_SHOWN", nextCount)
                collector.emit(shownCount)
            }
            26 -> {
                // The render state and options reach the renderer unchanged.
                val renderState = value as RenderState
                val options = argument as RenderOptions
                (target as Renderer).render(options, renderState)
            }
            else -> {
                // Every kind not listed above lands here and reads the settings store's flagKey
                // with the same boolean parsing as kinds 6 and 23.
                val enabled = java.lang.Boolean.parseBoolean(
                    (value as PreferenceValues).get((argument as SettingsStore).flagKey) as String?,
                )
                (target as FlowCollector<Any?>).emit(enabled)
            }
        }
    }

    /**
     * Builds kind 18, with the downstream collector as target and the action as argument.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(18, collector, action)

    // Emits SharingCommand.START once, on the first positive subscriber count.
    suspend fun emitStartIfPositive(count: Int) {
        // Counts of 0 or below are ignored, and the shared flag turns every later positive count
        // into a no-op. For example, counts 0, 2, 0, 3 emit START once, at 2, and nothing else.
        if (count > 0) {
            val started = target as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (argument as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
