/*
 * Packs many one-argument callbacks into one class. kind picks the branch, first and second hold
 * the values captured when the callback was built, and p1 is the value passed at call time. Each
 * branch casts these three to the types it needs, so a handler built with values that do not match
 * its kind fails only when invoke runs, with ClassCastException. The low-numbered branches act on
 * this app's view models and views, while the later ones forward the three values to a single
 * static helper. Branches that only cause side effects return Unit.
 */
package app.favorites

import A.W
import Aa.a_2
import H.x_2
import J.e_2
import T.A1_2
import V0.w_2
import a0.r1_2
import app.mainthread.d_2
import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.D_2
import androidx.lifecycle.q0_2
import chips.ChipBinder
import chips.ChipItem
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersScreen
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersScreenKt
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsScreenKt
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.cookies.WebkitCookieProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupScreenKt
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.covid.ui.CovidUIManager
import com.belrelia.sdk.events.analytics.SeriesAnalytics
import com.belrelia.sdk.events.ui.series.SeriesDetailsScreen
import com.belrelia.sdk.location.ui.LocationPickerKt
import com.belrelia.sdk.regions.api.LocalesDeserializer
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.shared.models.CurrencyFormat
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.TicketPrice
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.shared.TransferDetailsKt
import com.belrelia.sdk.ui.base.AxsSdkAppKt
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.utils.AxsExtUtilsKt
import com.google.android.material.chip.Chip
import d0.G_2
import d0.a0_2
import java.text.DateFormat
import paging.PageLimits
import schedulefilter.ScheduleFilter
import schedulemodel.ScheduleViewModel
import toggles.ToggleListener
import topicmenu.TopicMenuViewModel
import views.setVisible

/** Single-argument callback whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class UiActionHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Takes the search text first and stores it as second, with target as first, which is how the
     * filtering branches read them.
     */
    constructor(criteria: String, kind: Int, target: Any?) : this(kind, target, criteria)

    override fun invoke(p1: Any?): Any? = when (kind) {
        // p1 is the list to filter, and the search manager's result is returned as is.
        0 -> (first as TileMenuViewModel).searchManager.filter(second as String, p1 as List<*>)
        1 -> {
            val checked = p1 as Boolean
            // A null id skips the listener, so that toggle change is dropped.
            val id = first as Int?
            if (id != null) {
                (second as ToggleListener).onToggled(id, checked)
            }
            Unit
        }
        2 -> {
            // Visibility comes from the map entry keyed by the item id. A missing or null entry
            // counts as visible, so an empty map shows the menu.
            val visible = (p1 as Map<*, *>)[(first as Item).id] as Boolean? ?: true
            val fragment = second as ToggleMenuFragment
            val binding = fragment.binding
            val tabLayout = fragment.binding.tabLayout
            // The menu container and the tab layout always get the same visibility.
            for (group in listOf(binding.menuContainer, tabLayout)) {
                group.setVisible(visible)
            }
            Unit
        }
        3 -> {
            val page = p1 as Int
            // Only pages from 1 to maxPage inclusive reach the callback. With maxPage 5, pages 0
            // and 6 are ignored and page 5 is passed on.
            if (page > 0 && page <= (first as PageLimits).maxPage) {
                (second as (Int) -> Any?)(page)
            }
            Unit
        }
        4 -> {
            val filter = p1 as ScheduleFilter?
            val fragment = first as ScheduleFragment
            val viewModel = fragment.viewModel
            val scope = q0_2.l(fragment.viewModel)
            // p1 must be a non-null filter; a null one throws NullPointerException before any
            // loading starts.
            val selectedFilter = filter!!
            // The loader is told whether the search box holds non-blank text, together with the
            // root item and filter.
            val hasSearchText = !fragment.binding.searchInput.text.isBlank()
            val rootItem = second as Item
            viewModel.scheduleLoader.load(scope, rootItem, selectedFilter, hasSearchText)
            Unit
        }
        5 -> (first as ScheduleViewModel).searchManager.filter(second as String, p1 as List<*>)
        6 -> W(12, first as e_2, second as a0_2)
        7 -> {
            // The stored callback runs only when c() on first returns false.
            if (!(first as r1_2).c()) {
                (second as () -> Any?)()
            }
            Unit
        }
        // The two captured strings are passed swapped, second before first, with the cookie
        // manager last.
        8 -> WebkitCookieProvider.b(second as String, first as String, p1 as CookieManager)
        9 -> (first as TopicMenuViewModel).searchManager.filter(second as String, p1 as List<*>)
        10 -> {
            val chip = p1 as Chip
            (first as ChipBinder).bindChip(chip, second as ChipItem)
            Unit
        }
        11 -> {
            (first as d_2).f.removeCallbacks(second as a_2)
            Unit
        }
        // From here on each branch only casts and forwards, returning whatever the helper returns.
        12 -> OrdersScreen.a(first as AccountAnalytics, second as a0_2, p1 as Int)
        13 -> OrdersScreenKt.q(first as List<*>, second as Function1<*, *>, p1 as x_2)
        14 -> OrderDetailsScreenKt.d(first as AXSPurchasedOrder.Detail, second as CurrencyFormat, p1 as w_2)
        15 -> OrderDetailsScreenKt.t(first as AXSPurchasedOrder.Detail, second as DateFormat, p1 as w_2)
        16 -> ProtectedActionStateManager.b(
            first as AXSOtpType,
            second as AXSAccessToken,
            p1 as OtpBaseContract.State
        )
        17 -> NotificationsSetupScreenKt.g(
            first as AXSUserProfile.CommunicationInfo,
            second as Function2<*, *, *>,
            p1 as Boolean
        )
        18 -> CovidUIManager.b(first as CovidUIManager, second as Context, p1 as Function1<*, *>)
        19 -> SeriesDetailsScreen.b(first as SeriesAnalytics, second as AxsNavHostController, p1 as AXSEvent)
        20 -> LocationPickerKt.u(first as Function2<*, *, *>, second as String, p1 as AXSLocation)
        // Here too second is passed before first.
        21 -> LocalesDeserializer.a(second as String, first as com.google.gson.k_2, p1 as LocalesDeserializer)
        22 -> SellTicketsViewModel.G(
            first as SellTicketsViewModel,
            second as AXSCreditCard,
            p1 as SellTicketsContract.State
        )
        23 -> SellTicketsViewModel.t(
            first as SellTicketsViewModel,
            second as AXSOrder,
            p1 as SellTicketsContract.State
        )
        // In this branch first is a list rather than the view model used by the neighbouring sell
        // branches.
        24 -> SellTicketsViewModel.k0(first as List<*>, second as TicketPrice, p1 as SellTicketsContract.State)
        25 -> SellTicketsViewModel.X(
            first as SellTicketsViewModel,
            second as List<*>,
            p1 as SellTicketsContract.State
        )
        26 -> TransferTicketsViewModel.X(
            first as TransferTicketsContract.ChangeNewRecipientEvent.SetTransferToText,
            second as TransferTicketsViewModel,
            p1 as TransferTicketsContract.RecipientInputData
        )
        // p1 is passed last, after the context and string.
        27 -> TransferDetailsKt.f(first as Context, second as String, p1 as w_2)
        // Any kind above 28, and any negative kind, falls to the else branch below.
        28 -> AxsSdkAppKt.a(first as List<*>, second as a0_2, p1 as A1_2)
        else -> AxsExtUtilsKt.m(first as D_2, second as a0_2, p1 as G_2)
    }
}
