/*
 * Runs one of many unrelated single-argument bodies, chosen by an integer case id, against a
 * receiver captured at construction. One class therefore serves as cursor row mapper, UI listener,
 * view-model event forwarder, network result setter and SDK helper call. Each case casts both the
 * incoming argument and the receiver to the types it expects, so pairing a case id with the wrong
 * receiver fails with a ClassCastException only when the callback is invoked. The one piece of
 * shared state is a weak map of per-fragment selection observers that case 6 reads and replaces.
 */
package app.database

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.cart.ResultCallback
import app.catalog.CatalogViewModel
import app.catalog.ChoiceEvent
import app.common.DispatchRunnable
import app.compose.ObservableState
import app.composition.ComposableLambda
import app.deeplink.DeeplinkResult
import app.events.ActivityResultEvent
import app.graphics.LayerScope
import app.graphics.ReusableLayerScope
import app.handlers.CaptureLambda
import app.io.IoTask
import app.item.ItemDetailArgs
import app.layout.ListScope
import app.list.ListState
import app.list.RowContent
import app.main.SelectItem
import app.menu.MenuAdapter
import app.mime.MimeType
import app.models.Choice
import com.synotec.core.features.navigation.NavigationRequest
import app.observers.ObserverAdapter
import app.result.ActivityResultData
import app.router.ItemRouter
import app.schedule.EventGroup
import app.screens.ScreenViewModel
import app.share.ShareIntentBuilder
import app.sorting.TitledEntry
import app.sql.Cursor
import app.storefront.Cart
import app.storefront.CartCreateResult
import app.storefront.DetailNode
import app.storefront.MutationData
import app.storefront.Node
import app.storefront.QueryData
import app.storefront.QueryResponse
import app.text.TitleLookup
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.weekendBar.WeekendBar
import com.synotec.source.feature.deeplink.DeeplinkActivity
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.belrelia.sdk.account.AXSAccount
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.managers.AXSCheckPlusIdStatusResponse
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.events.api.batch.BatchApi
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.WeakHashMap
import okhttp3.OkHttpClient

/** Shared one-argument callback; [caseId] selects which body runs against [defaultReceiver]. */
class CaseDispatchLambda(val caseId: Int, val defaultReceiver: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // Dispatch depends only on caseId, and any id without its own branch falls through to the
        // else branch instead of failing, so a new case must be inserted before else.
        when (caseId) {
        0 -> {
            p0 as Cursor
            // Cases 0 through 4 share this body: columns 0 and 1 of the current cursor row are
            // read as strings and passed to the receiver mapper, and a null in either column
            // throws a NullPointerException through the non-null assertion.
            return (defaultReceiver as RowMapper).invoke(p0.getString(0)!!, p0.getString(1)!!)
        }
        1 -> {
            p0 as Cursor
            return (defaultReceiver as RowMapper).invoke(p0.getString(0)!!, p0.getString(1)!!)
        }
        2 -> {
            p0 as Cursor
            return (defaultReceiver as RowMapper).invoke(p0.getString(0)!!, p0.getString(1)!!)
        }
        3 -> {
            p0 as Cursor
            return (defaultReceiver as RowMapper).invoke(p0.getString(0)!!, p0.getString(1)!!)
        }
        4 -> {
            p0 as Cursor
            return (defaultReceiver as RowMapper).invoke(p0.getString(0)!!, p0.getString(1)!!)
        }
        5 -> {
            val isSelected = p0 as Boolean
            // Only a true value does anything; false is ignored. Posting to the container queues
            // the runnable on the view's message queue instead of running it inline.
            if (isSelected) {
                val weekendBar = defaultReceiver as WeekendBar
                weekendBar.binding.container.post(DispatchRunnable(9, weekendBar))
            }
            return Unit
        }
        6 -> {
            val position = p0 as Int
            val toggleMenuFragment = defaultReceiver as ToggleMenuFragment
            val adapter = toggleMenuFragment.binding.itemList.adapter
            val adapterProxy = adapter as? MenuAdapter
            // An out-of-range position, an adapter that is not a MenuAdapter or an empty slot all
            // yield null here, and the case then does nothing.
            val pair = adapterProxy?.items?.getOrNull(position)
            val item = pair?.first as Item?
            if (item != null) {
                val event = SelectItem(item.id)
                val viewModel = toggleMenuFragment.viewModel
                viewModel.dispatch(event)
                val scrollManager = toggleMenuFragment.topBarsScrollManager
                val eventHandler = CaptureLambda(2, item, toggleMenuFragment)
                // Each selection replaces the previous selection's observer, bound to the view
                // lifecycle so it is removed when the view is destroyed.
                val observer = ObserverAdapter(1, eventHandler)
                // put returns the observer this fragment already had, if any, and that one is
                // detached before the new one is registered.
                selectionObservers.put(toggleMenuFragment, observer)?.let { scrollManager.state.removeObserver(it) }
                scrollManager.state.observe(toggleMenuFragment.viewLifecycleOwner, observer)
            }
            return Unit
        }
        7 -> {
            p0 as ActivityResultData
            // The raw result is wrapped in an event so the view model receives it through its
            // ordinary onEvent path; case 8 does the same for a Choice.
            val mapped = ActivityResultEvent(p0)
            (defaultReceiver as ScreenViewModel).onEvent(mapped)
            return Unit
        }
        8 -> {
            p0 as Choice
            val mapped = ChoiceEvent(p0)
            (defaultReceiver as CatalogViewModel).onEvent(mapped)
            return Unit
        }
        9 -> {
            p0 as LayerScope
            // The state is read each time this block runs, so the layer gets whatever value the
            // state holds at that moment; a non-Number value throws on the cast.
            val value = (defaultReceiver as ObservableState).value as Number
            // The argument was already cast to LayerScope; this narrower cast succeeds only for
            // ReusableLayerScope instances.
            val animation = p0 as ReusableLayerScope
            animation.setAnimatedValue(value.toFloat())
            return Unit
        }
        10 -> {
            p0 as QueryResponse
            // A missing data map or node key gives null, and the safe cast on the next line also
            // turns a Node that is not a DetailNode into null, so the callback is invoked even
            // when nothing usable came back.
            val productNode = (p0.data as QueryData?)?.get("node") as Node?
            val filteredNode = productNode as? DetailNode
            val setterLambda = defaultReceiver as ResultCallback
            setterLambda.invoke(filteredNode)
            return Unit
        }
        11 -> {
            p0 as QueryResponse
            // A missing data map or cart key delivers null to the setter rather than skipping the
            // call.
            val cart = (p0.data as QueryData?)?.get("cart") as Cart?
            val cartSetter = defaultReceiver as ResultCallback
            cartSetter.invoke(cart)
            return Unit
        }
        12 -> {
            p0 as QueryResponse
            // The path runs from data to cartCreate to cart, and a null at any level reaches the
            // callback as null.
            val cart = ((p0.data as MutationData?)?.get("cartCreate") as CartCreateResult?)?.get("cart") as Cart?
            val callback = defaultReceiver as ResultCallback
            callback.invoke(cart)
            return Unit
        }
        13 -> {
            p0 as Item
            val navigationType = NavigationType.Modal
            ItemDetailArgs(p0, navigationType)
            // Each value is stored by checking at run time whether its class implements Parcelable
            // or Serializable, with Parcelable taking priority, and a class implementing neither
            // throws UnsupportedOperationException before any request is built.
            val bundle = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    putParcelable("item", p0)
                } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    putSerializable("item", p0 as Serializable)
                } else {
                    throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    putParcelable("navigationType", navigationType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    putSerializable("navigationType", navigationType)
                } else {
                    throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            defaultReceiver as ItemRouter
            // The request targets the schedule item navigation host with the bundle as its
            // arguments and passes null for the two trailing parameters.
            return NavigationRequest(R.id.schedule_item_root_nav_host, bundle, null, null)
        }
        14 -> {
            p0 as InputStream
            // Cases 14, 21 and 25 onward return whatever the SDK helper returns, so their callers
            // receive that value rather than Unit.
            return LegacyTokenApi.a(defaultReceiver as LegacyTokenApi, p0)
        }
        15 -> {
            (defaultReceiver as CaptureLambda).invoke(p0)
            // The captured lambda runs only for its side effects, and the argument is handed back
            // unchanged as the result.
            return p0
        }
        16 -> {
            p0 as String?
            val fragment = defaultReceiver as PageFragment
            // A null share text re-enables the header action button instead of sharing; a non-null
            // text becomes a plain-text share intent.
            if (p0 == null) {
                fragment.binding.header.setActionButtonEnabled(true)
            } else {
                val ctx = fragment.requireActivity()
                val wrapper = ShareIntentBuilder(ctx)
                val mime = MimeType.TextPlain
                wrapper.intent.type = mime.value
                wrapper.intent.putExtra("android.intent.extra.TEXT", p0 as CharSequence)
                val intent = wrapper.build()
                // The intent is launched only if some installed activity can handle it; otherwise
                // the case ends silently with no feedback.
                if (intent.resolveActivity(ctx.packageManager) != null) {
                    fragment.shareLauncher.launch(intent)
                }
            }
            return Unit
        }
        17 -> {
            val eventGroup = p0 as EventGroup
            val fragment = defaultReceiver as ScheduleFragment
            (fragment.viewModel.eventGroupState.liveData as MutableLiveData).j(eventGroup)
            val binding = fragment.binding
            val context = fragment.requireContext()
            val title = context.getString(2132084176)
            val message = context.getString(2132084175)
            // The empty-state view's visibility depends only on whether the group has events,
            // while its title and message text are set in both cases.
            val noResult = eventGroup.events.isEmpty()
            with(binding.content.noResultMessage) {
                root.visibility = if (noResult) 0 else 8
                this.title.text = title
                this.message.text = message
            }
            return Unit
        }
        18 -> {
            p0 as IOException
            (defaultReceiver as IoTask).ioFailed = true
            return Unit
        }
        19 -> {
            p0 as TitledEntry
            // The lookup result is cast to String, so a lookup that returns null or a non-string
            // value throws here.
            return (defaultReceiver as TitleLookup).invoke(p0.titleKey) as String
        }
        20 -> {
            val eventGroup = p0 as EventGroup
            val fragment = defaultReceiver as MyScheduleFragment
            (fragment.viewModel.eventGroupState.liveData as MutableLiveData).j(eventGroup)
            val binding = fragment.binding
            val context = fragment.requireContext()
            val title = context.getString(2132084176)
            val message = context.getString(2132084175)
            // Mirrors case 17 for MyScheduleFragment, so a change to the empty-state handling has
            // to be made in both places.
            val noResult = eventGroup.events.isEmpty()
            with(binding.content.noResultMessage) {
                root.visibility = if (noResult) 0 else 8
                this.title.text = title
                this.message.text = message
            }
            return Unit
        }
        21 -> {
            p0 as InputStream
            return BatchApi.a(defaultReceiver as BatchApi, p0)
        }
        22 -> {
            val data = p0 as DeeplinkResult
            val activity = defaultReceiver as DeeplinkActivity
            // The result's contents are not inspected, so every delivered result finishes the
            // activity.
            activity.finish()
            return Unit
        }
        23 -> {
            val step = p0 as Int
            val setter = defaultReceiver as Function2<Any?, Any?, Any?>
            // The step is forwarded with a fixed false as the second argument.
            setter.invoke(step, false)
            return Unit
        }
        24 -> {
            p0 as ListScope
            val itemAdapter = defaultReceiver as ListState
            val items = itemAdapter.entries
            // Registers one list item per entry, taking the key from the entry at the same index
            // and wrapping the entry in a RowContent as the item's content.
            items.mapIndexed { index, item ->
                p0.item(
                    key = itemAdapter.entries[index].key,
                    content = ComposableLambda(RowContent(0, item), -1597474580, true)
                )
            }
            return Unit
        }
        25 -> {
            p0 as mg.n_2
            return AXSAccount.a(defaultReceiver as AXSAccount, p0)
        }
        26 -> {
            p0 as String
            return CacheManager.f(defaultReceiver as CacheManager, p0)
        }
        27 -> {
            p0 as OkHttpClient.Builder
            return ApiHelper.b(defaultReceiver as ApiDelegate, p0)
        }
        28 -> {
            p0 as AXSAuthResponse
            return AuthStateManager.f(defaultReceiver as AXSCheckPlusIdStatusResponse, p0)
        }
        else -> {
            // This branch handles caseId 29 and any other id that has no branch of its own, and
            // the list cast is unchecked, so wrong element types are not caught here.
            p0 as List<Nothing>
            return AuthStateManager.i(defaultReceiver as AXSAuthRequirement, p0)
        }
    }
    }

    private companion object {
        /**
         * Weak keys let a destroyed fragment be collected together with its stored observer
         * without explicit cleanup, and the map is shared by every instance of this class.
         */
        private val selectionObservers = WeakHashMap<ToggleMenuFragment, ObserverAdapter>()
    }
}
