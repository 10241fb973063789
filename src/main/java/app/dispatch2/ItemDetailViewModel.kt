/*
 * Holds the state of an item detail screen and turns screen actions into state changes or
 * background work. Construction reads the required item and navigation type, and the optional
 * navigation params, out of the saved state. It then hands l0_2.E a callback that sends the
 * refresh action. handleAction writes to private state flows or launches jobs on the injected
 * dispatchers. uiState merges the selected type, the query, the stored header item and the error
 * into one ItemDetailUiState, and keeps its initial value until the first item selection has
 * resolved a type.
 */
package app.dispatch2

import android.os.Parcelable
import androidx.glance.appwidget.protobuf.l0_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartSyncer
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider as DispatcherSource
import app.config.IsMyOffersConfig
import config.ConfigProvider
import dispatch.DispatcherProvider
import interactor.ExcludedItemsInteractor
import features.FeatureLocator
import flows.toStateFlow
import app.header.HeaderItemStorage
import app.sync2.ItemsRepository
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import presents.PresentsViewModel
import repository.ItemRepository
import scopes.CloseableScope
import app.session2.SessionEventHub
import wishlist.WishlistRepository

class ItemDetailViewModel(
    private val itemsProvider: ItemsRepository,
    private val detailRepository: ExcludedItemsInteractor,
    private val userSession: ItemRepository,
    val analytics: CartSyncer,
    private val config: ConfigProvider,
    private val featureLocator: FeatureLocator,
    private val headerItemStorage: HeaderItemStorage,
    private val wishlist: WishlistRepository,
    private val dispatchers: DispatcherProvider,
    private val refreshNotifier: SessionEventHub,
    savedStateHandle: SavedStateHandle
) : ViewModel(), PresentsViewModel {

    /**
     * Set once in the first init block from the saved-state arguments, and never reassigned.
     */
    private val detailArgs: ItemDetailArgs

    // Reads and validates the navigation arguments from the saved state.
    init {
        // Each required argument goes through three checks in order. The key must be present, the
        // type must be Parcelable or Serializable, and the value must not be null. A missing key
        // or a null value throws IllegalArgumentException, and an unsupported type throws
        // UnsupportedOperationException.
        if (!savedStateHandle.contains("item")) {
            throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(Item::class.java) &&
            !Serializable::class.java.isAssignableFrom(Item::class.java)
        ) {
            throw UnsupportedOperationException(
                Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val item = savedStateHandle.get<Item>("item")
            ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("navigationType")) {
            throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) &&
            !Serializable::class.java.isAssignableFrom(NavigationType::class.java)
        ) {
            throw UnsupportedOperationException(
                NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val type = savedStateHandle.get<NavigationType>("navigationType")
            ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value")
        val params: NavigationParams?
        if (savedStateHandle.contains("navigationParams")) {
            if (!Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(NavigationParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            params = savedStateHandle.get<NavigationParams>("navigationParams")
        } else {
            params = null
        }
        detailArgs = ItemDetailArgs(item, type, params)
    }

    override fun getRefreshNotifier(): SessionEventHub = refreshNotifier
    /**
     * Both DispatcherSource and DispatcherProvider name the same imported type, so this returns
     * the injected dispatcher provider.
     */
    override fun getTracker(): DispatcherSource = dispatchers

    /**
     * Holds the last link id from OpenItemLinkAction. It starts empty, so the query flag in
     * uiState stays false until a non-empty link arrives.
     */
    private val queryState = MutableStateFlow("")
    /**
     * Stays null until the first selected item's type is resolved. While it is null, uiState emits
     * nothing beyond its initial value.
     */
    private val selectedTypeState = MutableStateFlow<String?>(null)
    /**
     * Cleared by DismissErrorAction, and a null here means uiState carries no error.
     */
    private val errorState = MutableStateFlow<String?>(null)

    /**
     * The innermost pair is dropped while no type is selected. It is then joined with the header
     * item and the error, so once all sources have emitted, any new value produces a new state.
     * isEligible is a plain field read inside the lambda, so changing it alone emits nothing.
     * Example: type "gift", query "" and a null header item give an empty list, true, false.
     */
    val uiState: StateFlow<ItemDetailUiState> = combine(
        combine(
            combine(selectedTypeState, queryState) { selectedType, query ->
                selectedType?.let { it to query }
            }.filterNotNull(),
            headerItemStorage.headerItem
        ) { (selectedType, query), headerItem ->
            Triple(selectedType, query, headerItem)
        },
        errorState
    ) { (selectedType, query, headerItem), error ->
        ItemDetailUiState(listOfNotNull(headerItem), error, selectedType.isNotEmpty(), query.isNotEmpty(), isEligible)
    }.toStateFlow(viewModelScope, ItemDetailUiState(emptyList(), null, false, false, false))

    init {
        // When this callback runs, it sends CodeVerificationAction, which starts the items
        // refresh.
        l0_2.E(this) { handleAction(CodeVerificationAction) }
    }

    override fun dispatchAction(scope: CoroutineScope, block: () -> Unit) {
        // Callers must pass a CloseableScope, because any other CoroutineScope makes this cast
        // throw ClassCastException.
        l0_2.F(this, scope as CloseableScope, block)
    }

    private var isEligible = false

    /**
     * Each job field doubles as a once-only flag. Its action starts work only while the field is
     * null, and handleAction never sets it back to null.
     */
    private var pricingJob: Job? = null
    private var refreshJob: Job? = null
    private var shareJob: Job? = null

    fun handleAction(action: ItemDetailAction) {
        when (action) {

            is ItemSelectAction -> {
                // Only the first selection counts, so later ItemSelectAction values are ignored
                // and eligibility and type reflect that first item.
                if (pricingJob == null) {
                    val item = action.item
                    // Eligibility is computed on the caller's thread before the launch. It is
                    // therefore already set when the resolved type makes uiState emit.
                    isEligible = IsMyOffersConfig.INSTANCE.evaluate(item, null)

                    pricingJob = viewModelScope.launch(dispatchers.default) {
                        // A non-null type here passes uiState's filterNotNull, which is what moves
                        // the screen off its initial state.
                        selectedTypeState.value = itemsProvider.typeOf(item)
                    }
                }
            }

            is OpenItemLinkAction -> {
                // This case has no guard, so each link replaces the query.
                queryState.value = action.linkId
            }

            is FavoritesCalendarAction -> {
                if (shareJob == null) {
                    // Only the first wishlist entry is added, and later ones are dropped while
                    // shareJob is set.
                    shareJob = viewModelScope.launch(dispatchers.io) {
                        wishlist.add(action.entry)
                    }
                }
            }

            is DismissErrorAction -> {
                errorState.value = null
            }

            is CodeVerificationAction -> {
                if (refreshJob == null) {
                    refreshJob = viewModelScope.launch(dispatchers.io) {
                        itemsProvider.refresh()
                    }
                }
            }

            is OpenNativeMenuAction -> {
                // Unlike the other launches, this one is not stored in a field, so every menu
                // action opens its id again.
                viewModelScope.launch(dispatchers.io) {
                    featureLocator.open(action.id)
                }
            }
        }
    }
}
