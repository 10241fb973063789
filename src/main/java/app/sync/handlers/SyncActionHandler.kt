/*
 * Implements one function object that carries out eleven behaviours, chosen by the integer `kind`
 * (0 to 9, plus a fallback). Each branch casts the four stored values and the `invoke` argument to
 * the types it needs. Kind 0 applies a sync batch inside a SQLDelight transaction: it issues
 * deletions table by table, passes upsert batches to `UiEventSource.addDataBlockAsync` with an
 * `UpsertHandler` per table, and then registers the finish task. The other kinds start a toolbar
 * banner, fill lazy lists, delegate navigation, collect a flow under a lifecycle, or handle a map
 * POI tap. A `kind` paired with values of the wrong types fails with ClassCastException.
 */
package app.sync.handlers

import android.content.Context
import android.webkit.WebViewClient
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cash.sqldelight.TransactionWithoutReturn
import app.map.MapController
import app.map.MapPoiSelector
import app.maps.MapPoint
import app.maps.PoiInfo
import app.schedule.ScheduleViewModelState
import app.sync.json.ChangeRecord
import app.sync.models.SyncTable
import app.sync2.UpdateFinishTask
import app.text.ItemList
import app.ui.banner.BannerConfig
import app.ui.banner.BannerListener
import app.ui.banner.ScheduleCollectorCallback
import app.ui.banner.ScheduleCollectorElement
import app.ui.compose.ItemContent
import app.ui.content.BottomContent
import app.ui.content.ContentDelegate
import app.ui.content.ContentLoader
import app.ui.content.ContentState
import app.ui.content.EmptyContent
import app.ui.content.FooterContent
import app.ui.content.LoadingContent
import app.ui.content.UrlContent
import app.ui.content.UrlDivider
import app.ui.content.WebContent
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsDirections
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsScreen
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.events.ui.event.EventDetailsDirections
import com.belrelia.sdk.location.ui.locationItems
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOffer
import com.belrelia.sdk.tickets.ui.yourEventsItems
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.Navigator
import com.belrelia.sdk.ui.utils.collectWithLifecycle
import com.belrelia.sdk.ui.widgets.country.countryItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.UiEventSource

/**
 * The four constructor values have no fixed meaning; each `kind` branch decides what type
 * `context`, `params`, `extra` and `payload` must be.
 */
class SyncActionHandler(
    private val context: Any,
    private val params: Any,
    private val extra: Any,
    private val payload: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Branches that only cause side effects return Unit; the rest return whatever their delegated
     * call returns.
     */
    override fun invoke(it: Any?): Any? {
        val context = context
        val params = params
        val extra = extra
        val payload = payload
        // A `kind` outside 0 to 9 falls into the final branch, which builds a keyed item list.
        when (kind) {
            0 -> {
                val transaction = it as TransactionWithoutReturn
                val ctx = context as UiEventSource
                // Both maps go from a table key to that table's records; their insertion order
                // decides which table is handled first.
                val groupedChanges = params as LinkedHashMap<String, List<ChangeRecord>>
                val groupedUpserts = extra as LinkedHashMap<String, List<Any?>>
                val grouped = payload as UpdateFinishTask
                // Every deletion is issued before any upsert batch is passed on. A table key that
                // matches no `SyncTable` key is skipped without error, because the `when` has no
                // else branch.
                groupedChanges.forEach { (tableKey, records) ->
                    when (tableKey) {
                        // Each record is deleted by its id with one query per record, so a list of
                        // three records runs three deletes.
                        SyncTable.ITEMS.key -> records.forEach { ctx.database.eventQueries.deleteItemById(it.id) }
                        SyncTable.ITEM_EXTRA_PROPERTIES.key -> records.forEach { ctx.database.eventQueries.deleteItemExtraPropertyById(it.id) }
                        SyncTable.APP_DOMAIN_SETTINGS.key -> records.forEach { ctx.database.settingsQueries.deleteAppDomainSettingById(it.id) }
                        SyncTable.ITEM_RELATIONSHIPS.key -> records.forEach { ctx.database.eventQueries.deleteItemRelationshipById(it.id) }
                        SyncTable.EVENTS.key -> records.forEach { ctx.database.itemQueries.deleteEventById(it.id) }
                        SyncTable.LOCATIONS.key -> records.forEach { ctx.database.extraPropertyQueries.deleteLocationById(it.id) }
                        SyncTable.KEYWORDS.key -> records.forEach { ctx.database.locationQueries.deleteKeywordById(it.id) }
                        SyncTable.ITEM_KEYWORDS.key -> records.forEach { ctx.database.locationQueries.deleteItemKeywordById(it.id) }
                    }
                }

                // Builds a new `UpsertHandler` bound to `ctx`; the number chosen must match that
                // handler's branch for the same table.
                val upsertHandlerFor = { kind: Int ->
                    UpsertHandler(ctx, kind)
                }

                groupedUpserts.forEach { (tableKey, records) ->
                    when (tableKey) {
                        // For example, item records get handler kind 0, which `UpsertHandler`
                        // casts to the item DTO and writes with `insertOrReplaceItem`.
                        SyncTable.ITEMS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(0))
                        SyncTable.ITEM_EXTRA_PROPERTIES.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(1))
                        SyncTable.APP_DOMAIN_SETTINGS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(2))
                        SyncTable.ITEM_RELATIONSHIPS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(3))
                        SyncTable.EVENTS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(4))
                        SyncTable.LOCATIONS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(5))
                        SyncTable.KEYWORDS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(6))
                        // Kind 7 reaches `UpsertHandler`'s else branch, which writes item
                        // keywords.
                        SyncTable.ITEM_KEYWORDS.key -> UiEventSource.addDataBlockAsync(records, upsertHandlerFor(7))
                    }
                }
                // The finish task runs only once the transaction has committed
                transaction.afterCommit(grouped)
                return Unit
            }
            1 -> {
                // The pair holds an optional id and a banner config; the banner starts only when
                // that id equals the schedule's id. If both are null, `null == null` holds, so
                // `Pair(null, cfg)` with no schedule still starts the banner.
                val it = it as Pair<Int?, BannerConfig>
                val schedule = context as Item?
                if (it.first == schedule?.id) {
                    val binding = (params as AEGToolbar).binding
                    binding.bannerView.startWith(
                        it.second,
                        ScheduleCollectorCallback(extra as ScheduleCollectorElement),
                        payload as BannerListener
                    )
                }
                return Unit
            }
            2 -> {
                // Kind 2 adds rows in a fixed order: loading, empty, an optional URL row with its
                // divider, web content, bottom, footer.
                val lazyItems = it as LazyListScope
                lazyItems.item {
                    LoadingContent()
                }

                lazyItems.item {
                    EmptyContent()
                }

                val contentState = context as MutableState<ContentState>
                // The state's value is read once while this branch runs, so the URL row and
                // divider are added only if the URL is non-null at that moment.
                val currentState = contentState.value
                currentState.url?.let { url ->
                    lazyItems.item {
                        UrlContent(url)
                    }
                    lazyItems.item { UrlDivider() }
                }

                val client = params as WebViewClient
                lazyItems.item {
                    // The web and footer rows receive the `MutableState` itself rather than the
                    // snapshot, so they can see later values.
                    WebContent(contentState, client)
                }

                lazyItems.item { BottomContent() }

                val loader = extra as ContentLoader
                val delegate = payload as ContentDelegate
                lazyItems.item {
                    FooterContent(
                        delegate = delegate,
                        state = contentState,
                        loader = loader,
                    )
                }
                return Unit
            }
            3 -> {
                // Kind 3 treats the argument as a return URL and returns the result of the
                // settings screen's navigation handler.
                val returnUrl = it as String
                val viewModel = params as AccountSettingsViewModel
                return AccountSettingsScreen.handleNavigation(
                    context as Context,
                    viewModel,
                    extra as Navigator,
                    payload as AccountSettingsDirections,
                    returnUrl
                )
            }
            4 -> {
                // Kind 4 takes the host string from `payload` and the nav controller from the
                // argument, and returns the offer navigation result.
                val eventTicketFormHost = payload as String
                val selectedEvent = it as AxsNavHostController
                return EventDetailsDirections.navigateToOffer(
                    context as EventDetailsDirections,
                    params as AXSEvent,
                    extra as AXSOffer,
                    eventTicketFormHost,
                    selectedEvent
                )
            }
            5 -> {
                // Kinds 5, 6 and 8 forward to item-builder functions and pass the lazy scope last;
                // the nullable casts let the list and callbacks be null.
                val lazyItems = it as LazyListScope
                val onAction = params as ((Any?, Any?) -> Any?)?
                return locationItems(
                    context as List<*>?,
                    onAction,
                    extra as ((Any?) -> Any)?,
                    payload as ((Any?, Any?, Any?) -> Unit)?,
                    lazyItems
                )
            }
            6 -> {
                val lazyItems = it as LazyListScope
                val eventsWithTickets = context as String
                return yourEventsItems(
                    eventsWithTickets,
                    params as List<*>?,
                    extra as ((Any?, Any?) -> Any?)?,
                    payload as String?,
                    lazyItems
                )
            }
            7 -> {
                // Kind 7 runs inside a disposable effect and returns whatever
                // `collectWithLifecycle` produces for the given owner, minimum state, scope and
                // flow.
                val effectScope = it as DisposableEffectScope
                val lifecycleOwner = context as LifecycleOwner
                val scope = extra as CoroutineScope
                return collectWithLifecycle(
                    lifecycleOwner,
                    params as Lifecycle.State,
                    scope,
                    payload as Flow<*>,
                    effectScope
                )
            }
            8 -> {
                val lazyItems = it as LazyListScope
                // Kind 8 allows a null preselected country, but the country list and callback
                // casts are non-null, so a null value for either fails.
                val autoSSoCountry = extra as Country?
                val onAction: (Country?) -> Unit = payload as (Country?) -> Unit
                return countryItems(
                    context as String,
                    params as List<Country>,
                    autoSSoCountry,
                    onAction,
                    lazyItems
                )
            }
            9 -> {
                // Kind 9 turns the tapped POI into a `MapPoint` and hands it to the callback
                // currently held in the state. This happens synchronously, before the coroutine
                // below is launched.
                val selectedEvent = it as PoiInfo
                val poiSelected = (params as MutableState<(MapPoint) -> Unit>).value
                selectedEvent.let {
                    val poi = it
                    poiSelected.invoke(MapPoint(poi.id, poi.name, poi.latitude, poi.longitude))
                }
                val locationError = extra as MapController?
                val activityContext = payload as Context
                (context as CoroutineScope).launch {
                    // The POI click handling runs in a coroutine on the given scope, so this
                    // branch returns before it finishes.
                    MapPoiSelector(locationError, activityContext).handlePoiClick()
                }
                return Unit
            }
            else -> {
                val lazyItems = it as LazyListScope
                // The fallback branch reads the item list from state once and shows one row per
                // item.
                val mapItems = (context as MutableState<ItemList>).value
                val viewModelState = params as ScheduleViewModelState
                val selectedItems = extra as ItemList
                val onAction = payload as (Any?, Any?) -> Unit
                // Rows are keyed by item id; Compose lazy lists require unique keys, so a
                // duplicate id in `mapItems` makes the list fail.
                lazyItems.items(
                    mapItems,
                    key = { it.id }
                ) { item ->
                    ItemContent(item, viewModelState, selectedItems, onAction)
                }
                return Unit
            }
        }
    }
}
