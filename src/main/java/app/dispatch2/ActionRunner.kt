/*
 * Dispatches a single deferred action on two captured values and is usable anywhere a no-argument
 * function returning Any? is expected. invoke selects the branch from caseIndex, casts primary and
 * secondary to the types that branch needs, and then does one of three things: performs a side
 * effect and returns Unit, builds a small value and returns it, or forwards both values to one
 * external call and returns that call's result. Several branches share a guard pattern. They
 * launch a loader coroutine on a view model's scope with IoScheduler only while the view model's
 * loadJob is null, then store the new Job there so that later invocations do not start a second
 * loader. The class holds no state beyond its three constructor values.
 */
package app.dispatch2

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import animation.AnimatedFloatProvider
import app.update.StartUpdateState
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.menu.mixed.MixedMenuFragment
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.source.tutorial.model.TutorialItem
import com.belrelia.sdk.account.ui.landing.layouts.h
import com.belrelia.sdk.account.ui.quickaccess.orders.k
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsScreen
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsViewModel
import com.belrelia.sdk.account.ui.settings.app.c
import com.belrelia.sdk.account.ui.settings.app.e
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsScreen
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.facebook.FacebookLoginManager
import com.belrelia.sdk.auth.ui.login.LogInScreen
import com.belrelia.sdk.auth.ui.login.LogInViewModel
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupScreen
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager
import com.belrelia.sdk.location.ui.q
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.navigation.`SellNavigation$customExpirationDate$1`
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.coroutines.CoroutineLauncher
import destinations.ItemDestination
import destinations.UriDestination
import entries.EntryEvent
import entries.EntryItem
import entries.EntryViewModel
import eventdetail.EventLoader
import eventdetail.EventViewModel
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import listmodel.ItemListViewModel
import listscreen.ItemEvent
import listscreen.ItemModel
import listscreen.ListStateTask
import liststate.ListState
import logging.Logger
import myschedule.MyScheduleLoader
import pagecontent.PageContentLoader
import pagecontent.PageViewModel
import scheduledata.ScheduleLoader
import scheduling.IoScheduler
import scopes.ContextScope
import toggle.menu.ToggleMenuItemsLoader
import toggle.menu.ToggleMenuUiState
import toggle.menu.ToggleMenuViewModel
import uitasks.UiTask
import update.UpdateHandle
import updater.UpdateController

/**
 * Runs one of several deferred actions, chosen by [caseIndex], on the two captured values.
 */
class ActionRunner(
    val caseIndex: Int,
    val primary: Any?,
    val secondary: Any?,
) : () -> Any? {

    /**
     * Side-effect branches return Unit. The remaining branches return what they compute or what
     * their delegate returns, so callers must not assume a particular result type.
     */
    override fun invoke(): Any? {
        // Each branch casts without checking, so a value of the wrong type throws
        // ClassCastException. Any caseIndex outside 0 to 28, negatives included, falls through to
        // the final branch.
        when (caseIndex) {
            0 -> {
                Logger.instance.log("MixedMenuFragment: repeatOnRefresh")
                val fragment = primary as MixedMenuFragment
                // The favorites reload for the item is sent before the menu refresh, so the
                // refresh runs after the reload event has been queued. getMenuViewModel is fetched
                // separately for each event.
                fragment.getMenuViewModel().onEvent(
                    ReloadFavoritesEvent(secondary as Item)
                )
                fragment.getMenuViewModel().onEvent(RefreshMenuEvent)
                return Unit
            }
            1 -> {
                // A null element is left out of the result rather than added as a null entry.
                val entry = (primary as Ref.ObjectRef<*>).element
                val trackedIds = if (entry != null) listOf(entry) else emptyList()
                // Returns a new list with the element first, for example element a with [b, c]
                // gives [a, b, c], and a null element gives [b, c]. The passed ArrayList is not
                // modified.
                return trackedIds + (secondary as ArrayList<*>)
            }
            2 -> {
                val bottomNavigationView = primary as BottomNavigationView
                val menu = bottomNavigationView.menu
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    // A null secondary matches no item because itemId is a non-null Int. Items
                    // that do not match keep their current checked state.
                    if (menuItem.itemId == secondary as Int?) {
                        menuItem.isChecked = true
                    }
                }
                return Unit
            }
            3 -> {
                val fragment = primary as ToggleMenuFragment
                val viewModel = fragment.pagerViewModel.value as ToggleMenuViewModel
                val item = secondary as Item
                // The tab is null when the navigation arguments carry no navigationParams, and
                // that null is passed on to the loader.
                val tab = fragment.navArgs.value.navigationParams?.getTab()
                // An existing job means a load was already started. Instead of launching another,
                // the current state is replaced in the loop below.
                if (viewModel.loadJob != null) {
                    // Replace the state, keeping its tab items and clearing the second value
                    val stateFlow = viewModel.uiStateFlow
                    // compareAndSet fails if another writer changed the value between the read and
                    // the write. The loop then rereads and retries until the replacement is
                    // applied to the exact value it was built from.
                    while (true) {
                        val current = stateFlow.value
                        if (stateFlow.compareAndSet(
                                current, ToggleMenuUiState(
                                    (current as ToggleMenuUiState).tabItems, null
                                )
                            )
                        ) {
                            break
                        }
                    }
                } else {
                    val loadJob = CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        IoScheduler.instance,
                        null,
                        ToggleMenuItemsLoader(viewModel, item.id, tab, null),
                        2
                    )
                    // Storing the job makes the next invocation take the state-reset branch
                    // instead of starting a second loader.
                    viewModel.loadJob = loadJob
                }
                return Unit
            }
            4 -> {
                (primary as UpdateController).onEvent(
                    StartUpdateState((secondary as UpdateHandle))
                )
                return Unit
            }
            5 -> {
                (primary as (Any?) -> Any?).invoke(secondary)
                return Unit
            }
            // Returns a one-element list holding the two captured values as a Pair, with nulls
            // kept as they are.
            6 -> return listOf(Pair(primary, secondary))
            7 -> {
                val fragment = primary as PageFragment
                val viewModel = fragment.contentViewModel.value as PageViewModel
                val buttonType = fragment.getSharedViewModel().buttonType
                val favorites = fragment.getSharedViewModel().favorites
                // Non-positive start times are passed as null, so 0L becomes null and 1500L stays
                // 1500L.
                val pageLoadStart = fragment.getSharedViewModel().pageLoadStart.takeIf { it > 0L }
                val context = fragment.activity?.applicationContext
                val item = secondary as Item
                // Nothing is launched when a load job already exists or when the fragment has no
                // activity and therefore no application context. The branch still returns Unit in
                // both cases.
                if (viewModel.loadJob == null && context != null) {
                    val loadJob = CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        IoScheduler.instance,
                        null,
                        PageContentLoader(
                            viewModel, item, buttonType, favorites, pageLoadStart, context, null
                        ),
                        2
                    )
                    viewModel.loadJob = loadJob
                }
                return Unit
            }
            8 -> {
                val fragment = primary as ScheduleFragment
                val viewModel = fragment.getViewModel()
                val event = secondary as Item
                val scope = fragment.getViewModel().viewModelScope
                val eventId = event.id.toLong()
                val font = fragment.fontsProvider
                val scheduleViewModel = fragment.getScheduleViewModel()
                // Day and stage are each null when the navigation arguments carry no
                // navigationParams.
                val day = fragment.getNavArgs().navigationParams?.getDay()
                val stage = fragment.getNavArgs().navigationParams?.getStage()
                val sideEffect = SideEffectRunner(13, viewModel.repository)
                // Collection of repository updates starts on every invocation, before the load-job
                // check below and independent of it.
                viewModel.repository.updates.collectIn(scope, sideEffect)

                // The elvis operator launches the loader only when the repository holds no job,
                // and also stores the new job on the repository. Here the single-loader guard
                // lives on the repository rather than on the view model.
                viewModel.repository.loadJob ?: CoroutineLauncher.launch(
                    scope, IoScheduler.instance, null, ScheduleLoader(
                        viewModel.repository,
                        eventId,
                        event,
                        scheduleViewModel,
                        font,
                        day,
                        stage,
                        null,
                    ),
                    2
                ).also { viewModel.repository.loadJob = it }

                return  Unit
            }
            9 -> {
                // The returned job is not kept, so each invocation launches a new ListStateTask
                // with no guard against repeats.
                CoroutineLauncher.launch(
                    primary as ContextScope, null, null, ListStateTask(secondary as ListState, null), 3
                )
                return Unit
            }
            // Only the model's key is forwarded in the event, not the whole model.
            10 -> {
                (primary as ItemListViewModel).onEvent(
                    ItemEvent(((secondary as ItemModel).key))
                )
                return Unit
            }
            // The grid view is wrapped in a UiTask that runs on the activity's UI thread. This
            // branch returns whatever runOnUiThread returns.
            11 -> return (primary as FragmentActivity).runOnUiThread(
                UiTask(12, secondary as ScheduleGridView)
            )
            12 -> {
                val componentEventModel = (primary as MyScheduleFragment).getViewModel()
                val componentEventImages = secondary as Item
                // Same single-loader guard as the other loader branches, except that no context is
                // needed, so only an existing job blocks the launch.
                if (componentEventModel.loadJob == null) {
                    val componentLoadJob = CoroutineLauncher.launch(
                        componentEventModel.viewModelScope,
                        IoScheduler.instance,
                        null,
                        MyScheduleLoader(
                            componentEventImages, componentEventModel, null
                        ),
                        2
                    )
                    componentEventModel.loadJob = componentLoadJob
                }
                return Unit
            }
            13 -> {
                (primary as EntryViewModel).onEvent(
                    EntryEvent((secondary as EntryItem).value)
                )
                return Unit
            }
            14 -> {
                (primary as SettingsFragment).getNavigator().navigate(
                    ItemDestination((secondary as Item).id)
                )
                return Unit
            }
            15 -> {
                (primary as (String?) -> Any?).invoke(
                    (secondary as TutorialItem).actionButtonUrl
                )
                return Unit
            }
            16 -> {
                val fragment = primary as EventFragment
                val component = fragment.eventViewModel.value as EventViewModel
                val clickTrackingId = fragment.getNavArgs().clickTrackingId
                val pageMeasurementPropertyValues = fragment.getNavArgs().pageMeasurementPropertyValues
                // -1L marks a missing area and becomes null, so -1L gives null and 42L stays 42L.
                val componentArea = fragment.getNavArgs().componentArea.takeIf { it != -1L }
                val activity = fragment.activity?.applicationContext
                val ezoicApiProvider = secondary as Item
                // The loader starts only when no event load is running and the fragment still has
                // an activity to supply the application context.
                if (component.loadJob == null && activity != null) {
                    val sideEffectHandler = CoroutineLauncher.launch(
                        component.viewModelScope,
                        IoScheduler.instance,
                        null,
                        EventLoader(
                            clickTrackingId,
                            component,
                            ezoicApiProvider,
                            activity,
                            pageMeasurementPropertyValues,
                            componentArea,
                            null
                        ),
                        2
                    )
                    // Keeping the job on the event view model makes later invocations skip the
                    // launch while it is set.
                    component.loadJob = sideEffectHandler
                }
                return Unit
            }
            17 -> {
                val navigator = (primary as TokenDetailFragment).navigator
                navigator.navigate(
                    UriDestination(
                        Uri.parse((secondary as String?)!!)
                    )
                )
                return Unit
            }
            // From here on, each branch only casts the two values to the parameter types of one
            // call and returns that call's result unchanged.
            18 -> return h(primary as (AXSUserProfile) -> Unit, secondary as AXSUserProfile)
            19 -> return k(primary as (AXSPurchasedOrder) -> Unit, secondary as AXSPurchasedOrder)
            20 -> return SocialAccountsScreen.b(
                primary as FacebookLoginManager,
                secondary as SocialAccountsViewModel
            )
            21 -> return c(
                primary as (AXSDistanceUnit) -> Unit,
                secondary as AXSDistanceUnit
            )
            22 -> return e(
                primary as (AXSAppearance) -> Unit,
                secondary as AXSAppearance
            )
            23 -> return NotificationSettingsScreen.c(
                primary as NotificationSettingsViewModel,
                secondary as AnimatedFloatProvider
            )
            24 -> return LogInScreen.a(
                primary as LogInViewModel,
                secondary as AxsNavHostController
            )
            25 -> return NotificationsSetupScreen.b(
                primary as NotificationsSetupViewModel,
                secondary as AnimatedFloatProvider
            )
            26 -> return LocationSearchHistoryManager.c(
                primary as LocationSearchHistoryManager,
                secondary as AXSLocation
            )
            27 -> return q(
                primary as (AXSLocation) -> Unit,
                secondary as AXSLocation
            )
            // Both values are expected to have the same time type. The last branch after this one
            // catches every other index, so the final cast applies to any unmatched caseIndex.
            28 -> return `SellNavigation$customExpirationDate$1`.c(
                primary as AXSTime,
                secondary as AXSTime
            )
            else -> return SellTicketsViewModel.P(
                primary as SellTicketsViewModel,
                secondary as AddCreditCardContract.Event.ChangeCardNumber
            )
        }
    }
}
