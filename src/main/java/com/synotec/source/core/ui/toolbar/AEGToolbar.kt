package com.synotec.source.core.ui.toolbar

import app.sync2.AdsProvider
import E6.ItemAction
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import features.FeatureLocator
import banner.BannerAction
import cartaction.CartActionConfig
import cartrules.HasCartSetting
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.databinding.ViewToolbarBinding
import com.synotec.source.feature.inbox.InboxActionButtonConfig
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import featurelookup.findCartFeature
import fonts.FontsProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import v4.PaletteColor as ColorKey
import v4.ColorPalette
import search.SearchTextListener
import toolbarconfig.ActionButtonConfig
import toolbarconfig.BackAction
import toolbarconfig.ActionButtonWithIndicatorConfig
import toolbarconfig.BannerConfig
import toolbarconfig.ToolbarStyle
import toolbarconfig.ToolbarViewModel
import uikit.FontStyleApplier

/**
 * Toolbar view that pulls its dependencies from the Hilt view component itself, so it can be used
 * straight from XML without a field-injecting parent.
 */
class AEGToolbar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    GeneratedComponentManager<Any> {
    private var injected = false

    private val binding: ViewToolbarBinding
    lateinit var fontsProvider: FontsProvider
    lateinit var colorPalette: ColorPalette
    lateinit var adsProvider: AdsProvider
    lateinit var features: FeatureLocator

    private var componentManager: ViewComponentManager? = null

    init {
        // Layout preview has no Hilt component, so injection is skipped there and the lateinit
        // fields stay unset. Any method that touches them would throw in edit mode.
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                val es = (context.applicationContext as com.synotec.source.App).objects
                // The fields are filled from the app's objects.
                fontsProvider = es.fontsProvider
                colorPalette = es.colorPalette
                adsProvider = es.domainSettings
                features = es.featureLocator(context)
            }
        }

        // Inflation runs after injection so bindings made during setup can already rely on the
        // injected fields.
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this)
        binding = ViewToolbarBinding.bind(this)
    }

    private val readyForCalling = true

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * The manager is created lazily because generatedComponent is first called from init, before
     * this class's later property initializers have run.
     */
    private fun componentManager(): ViewComponentManager {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!
    }

    /**
     * Observes the toolbar state of the given [viewModel] for the lifetime of the fragment's view
     * and starts loading the toolbar style and banner data.
     *
     * @param viewModel The [ToolbarViewModel] providing the toolbar state.
     * @param fragment The [Fragment] hosting the toolbar, used for its view lifecycle.
     * @param item The current page's [Item] block, if any.
     * @param onSearchTextChanged Notified when the search text changes.
     * @param defaultActionButtonConfig The fallback [ActionButtonConfig] if none is resolved.
     * @param bannerConfig The [BannerConfig] defining the toolbar's title content.
     * @param onBannerCtaClickedListener Called when the banner's CTA is clicked.
     */
    fun observeState(
        viewModel: ToolbarViewModel,
        fragment: Fragment,
        item: Item?,
        onSearchTextChanged: SearchTextListener?,
        defaultActionButtonConfig: ActionButtonConfig?,
        bannerConfig: BannerConfig?,
        onBannerCtaClickedListener: BannerAction,
    ) {
        // distinctUntilChanged skips rebinding when an equal style is emitted again. Content,
        // action button and search bar are all rebound together on each new style.
        viewModel.toolbarStyle.distinctUntilChanged()
            .observe(fragment.viewLifecycleOwner) { toolbarStyle ->
                bannerConfig?.let { bindContent(binding, it, toolbarStyle) }
                bindActionButton(binding, fragment, item, toolbarStyle, defaultActionButtonConfig)
                item?.let {
                    SearchBar.applyStyle(binding.searchBar, it, adsProvider, colorPalette, onSearchTextChanged)
                }
            }

        // Loading runs in the view model's scope on the io dispatcher, so it outlives the fragment
        // view. Results reach the UI only through the LiveData observed above.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
            viewModel.loadToolbarStyle(item)
        }

        viewModel.banner.observe(fragment.viewLifecycleOwner) { banner ->
            binding.bannerView.bind(banner, item, viewModel, onBannerCtaClickedListener)
        }

        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
            viewModel.loadBanner(item)
        }
    }

    /**
     * Binds the title configuration to the toolbar and applies the given style.
     *
     * The message view is hidden when there is no message text. Depending on [bannerConfig],
     * either the title text or the configured image is shown; the title text is used when
     * no image is configured or the image fails to load.
     *
     * @param binding The toolbar binding holding the header views.
     * @param bannerConfig The configuration containing the title, message and font options.
     * @param toolbarStyle The style settings to apply, such as text color.
     */
    fun bindContent(
        binding: ViewToolbarBinding,
        bannerConfig: BannerConfig,
        toolbarStyle: ToolbarStyle,
    ) {
        fun showTitleText() {
            binding.toolbarHeaderTextView.apply {
                isVisible = true
                text = bannerConfig.title
                setTextColor(toolbarStyle.titleTextColor)
                FontStyleApplier.apply(this, fontsProvider.regular())
            }
        }

        // Uses the toolbar's own binding instead of the binding parameter, which matters only if a
        // different binding is ever passed.
        this.binding.toolbarMessageTextView.apply {
            setTextColor(toolbarStyle.titleTextColor)
            val isHidden: Boolean = bannerConfig.subtitle.isNullOrBlank()
            isVisible = !isHidden
            if (!isHidden) {
                text = bannerConfig.subtitle
                val font = if (bannerConfig.isBold) {
                    fontsProvider.bold()
                } else {
                    fontsProvider.regular()
                }
                FontStyleApplier.apply(this, font)
            }
        }

        // When showTitleText is false the title text is shown only as a fallback, for a missing
        // image URL or a failed load. On success the header text view keeps its earlier
        // visibility.
        when (bannerConfig.showTitleText) {
            true -> showTitleText()
            false -> {
                val ctaImageUrl = toolbarStyle.ctaImageUrl
                if (ctaImageUrl != null) {
                    binding.toolbarBackgroundBannerImageView.load(ctaImageUrl) {
                        target(
                            onSuccess = { drawable ->
                                binding.toolbarBackgroundBannerImageView.setImageDrawable(drawable)
                            },
                            onError = {
                                showTitleText()
                            },
                        )
                    }
                } else {
                    showTitleText()
                }
            }
        }
    }

    /**
     * Binds the given action button configuration to the toolbar's action button.
     *
     * This method determines which [ActionButtonConfig] to use—either from a cart feature or a default fallback—
     * and applies its icon, click behavior, and style to the toolbar. Indicator configurations also get
     * their badge styled and updated.
     *
     * @param binding The toolbar binding holding the action button views.
     * @param fragment The hosting [Fragment], used to access lifecycle scope for data observation.
     * @param item The current page's [Item] block, used to determine if the cart feature is active.
     * @param toolbarStyle The [ToolbarStyle] to apply for tinting icons and backgrounds.
     * @param defaultActionButtonConfig The fallback configuration if no feature-specific config is resolved.
     */
    fun bindActionButton(
        binding: ViewToolbarBinding,
        fragment: Fragment,
        item: Item?,
        toolbarStyle: ToolbarStyle,
        defaultActionButtonConfig: ActionButtonConfig?,
    ) {
        // The cart button wins over defaultActionButtonConfig only when a cart feature exists,
        // does not ask to hide its button, and the item has the cart setting on. Otherwise the
        // default is used, and it may be null.
        val bindConfig = features.findCartFeature()?.let { cartFeature ->
            if (!cartFeature.shouldHideCartActionButton() && item != null && HasCartSetting.isEnabled(item, null)) {
                CartActionConfig(
                    cartFeature.cartRepository,
                ) { cartFeature.openCart(item) }
            } else {
                null
            }
        } ?: defaultActionButtonConfig
        // A null config sets a null listener, which clears any earlier click handler.
        binding.actionButtonClickArea.setOnClickListener(bindConfig?.onClick())
        // Branch order matters: ActionButtonWithIndicatorConfig must be checked before
        // ActionButtonConfig so that indicator configs get badge handling.
        when (bindConfig) {
            is ActionButtonWithIndicatorConfig -> {
                // An inbox config whose feature is off or whose button is unconfigured falls to
                // the final else and is only logged, so the button keeps its previous state.
                if (bindConfig is InboxActionButtonConfig && toolbarStyle.isInboxFeatureEnabled && toolbarStyle.isInboxButtonConfigured) {
                    // Set the Inbox button colors and styles
                    setButtonVisibilities(true, false, false)
                    binding.actionButtonImageView.apply {
                        setColorFilter(toolbarStyle.actionButtonColor)
                        context.imageLoader.enqueue(
                            ImageRequest.Builder(context)
                                .data(toolbarStyle.inboxIconUrl)
                                .target(this)
                                .also { scaleType = ImageView.ScaleType.FIT_CENTER }
                                .placeholder(R.drawable.ic_mail_1_filled)
                                .error(R.drawable.ic_mail_1_filled)
                                .build(),
                        )
                    }

                    binding.actionButtonTextView.apply {
                        setTextColor(toolbarStyle.inboxBubbleTextColor)
                        // Mutates the badge background drawable directly, so the tint applies to
                        // that drawable instance wherever it is shared.
                        background.setColorFilter(
                            PorterDuffColorFilter(
                                toolbarStyle.inboxBubbleColor,
                                PorterDuff.Mode.SRC_ATOP,
                            ),
                        )
                    }

                    // Only the first count is read, so the badge does not track later changes
                    // until the style is bound again. The coroutine is tied to the fragment
                    // lifecycle, not the view lifecycle.
                    fragment.lifecycleScope.launch {
                        // Emit the inbox unread count badge.
                        val messageCount = bindConfig.inboxBadgeCount.first()
                        binding.actionButtonImageView.isVisible = true
                        // A count of zero hides the badge. The text is still set so it is ready
                        // when the badge shows again.
                        binding.actionButtonTextView.isVisible = messageCount > 0
                        binding.actionButtonTextView.text = messageCount.toString()
                    }

                } else if (bindConfig !is InboxActionButtonConfig) {
                    // Set the general action button colors and styles
                    setButtonVisibilities(true, false, false)
                    binding.actionButtonImageView.apply {
                        setImageResource(bindConfig.icon)
                        setColorFilter(
                            colorPalette.get(
                                ColorKey.ICON,
                            ),
                            PorterDuff.Mode.SRC_ATOP,
                        )
                    }
                    binding.actionButtonTextView.apply {
                        setTextColor(Color.WHITE)
                        background.setColorFilter(
                            PorterDuffColorFilter(
                                colorPalette.get(
                                    ColorKey.ACCENT,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            ),
                        )
                    }
                    fragment.lifecycleScope.launch {
                        // Emit the general action button flow badge.
                        val messageCount = bindConfig.indicatorCount.first()
                        binding.actionButtonImageView.isVisible = true
                        binding.actionButtonTextView.isVisible = messageCount > 0
                        binding.actionButtonTextView.text = messageCount.toString()
                    }
                } else {
                    Logger.debug("ActionButtonWithIndicatorConfig is not supported")
                }
            }

            is ActionButtonConfig -> {
                // Set the default action button style
                setButtonVisibilities(true, false, false)
                binding.actionButtonImageView.apply {
                    setColorFilter(toolbarStyle.actionButtonColor)
                    setImageResource(bindConfig.icon)
                }
            }

            else -> {
                // If there is no action config, hide the button
                setButtonVisibilities(false, false, false)
            }
        }
    }

    /**
     * A null argument leaves that view unchanged. The action button uses INVISIBLE, not GONE, so
     * its space in the layout stays reserved.
     */
    fun setButtonVisibilities(
        actionButton: Boolean? = null,
        actionButtonIndicator: Boolean? = null,
        showProgressBar: Boolean? = null,
    ): ViewToolbarBinding = binding.apply {
        actionButton?.let {
            actionButtonCardView.isInvisible = !it
        }
        actionButtonIndicator?.let {
            actionButtonTextView.isVisible = it
        }
        showProgressBar?.let {
            actionButtonProgressBar.isVisible = it
        }
    }

    fun setActionButtonEnabled(isEnabled: Boolean) {
        binding.actionButtonCardView.isEnabled = isEnabled
    }

    /**
     * The screens' form of [observeState]: the navigation icon shows unless the screen is a root
     * ([navigationType]) and runs [onNavigation]; the title is [titleItem]'s title. No search text
     * listener and no banner call to action.
     */
    fun setup(
        viewModel: ToolbarViewModel,
        fragment: Fragment,
        item: Item?,
        navigationType: () -> NavigationType?,
        defaultActionButtonConfig: ActionButtonConfig?,
        titleItem: () -> Item?,
        onNavigation: () -> Unit,
    ) {
        binding.navigationImageView.isVisible = navigationType().let { it != null && it != NavigationType.Root }
        binding.navigationImageView.setOnClickListener { onNavigation() }
        observeState(viewModel, fragment, item, null, defaultActionButtonConfig, BannerConfig(titleItem()?.title)) {}
    }

    /**
     * The wristband screens' form of [setup]: the navigation icon shows for [backAction] and goes
     * back; the title is the action's item.
     */
    fun setup(
        scheduleViewModel: ToolbarViewModel,
        fragment: Fragment,
        navMode: NavigationType?,
        backAction: BackAction?,
        cartAction: ActionButtonConfig?,
        turnOnNotificationAction: ItemAction,
        onRequestSelectEvent: (Item) -> Unit,
    ) = setup(scheduleViewModel, fragment, turnOnNotificationAction.item, { backAction?.navigationType ?: navMode }, cartAction,
        { turnOnNotificationAction.item }) { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
