/*
 * Subscription screen for one topic. The header and action button act on the item from the
 * navigation arguments, while the list shows items from the parent fragment's topic view model.
 * onViewCreated tracks the screen, styles the root, background and progress indicator, and
 * requests a topic load. It then submits the items of each new state to the adapter. Link taps and
 * header destinations go through the injected navigator.
 */
package com.synotec.source.feature.topic.subscription.ui

import adapter.SubscriptionAdapter
import analytics.AnalyticsManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import background.BackgroundImageProvider
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.R
import com.synotec.source.databinding.FragmentTopicSubscriptionBinding
import com.google.firebase.messaging.PaletteViewPainter
import content.ContentTypeFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.Navigator
import routing.NavigationContext
import subscription.ItemActionInterceptor
import subscription.SubscriptionViewModel
import topic.LoadTopic
import topic.ToggleSubscription
import topic.TopicViewModel
import topicsubscription.TopicItemDiffCallback
import topicsubscription.TopicSubscriptionFragmentArgs
import v4.ColorPalette
import v4.ColorToken
import viewbinding.FragmentViewBindingDelegate

@AndroidEntryPoint
class TopicSubscriptionFragment :
    Fragment(R.layout.fragment_topic_subscription) {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var painter: PaletteViewPainter

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var aegColorPalette: ColorPalette

    /**
     * requireParentFragment throws unless this fragment is hosted as a child of another fragment,
     * so it must be shown that way.
     */
    private val topicViewModel: TopicViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Activity scope keeps this view model alive beyond this fragment.
     */
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()

    private val args: TopicSubscriptionFragmentArgs by navArgs()

    private val binding: FragmentTopicSubscriptionBinding by FragmentViewBindingDelegate(
        FragmentTopicSubscriptionBinding::class.java,
        this,
    )

    /**
     * Built at construction, before injection. The link lambda reads navigator only when a link is
     * tapped, after the lateinit field has been set.
     */
    private val subscriptionAdapter = SubscriptionAdapter(
        TopicItemDiffCallback,
        ContentTypeFactory(3),
    ) { url: String ->
        navigator.navigate(NavigationType.ExternalUrl(url))
    }

    override fun onStop() {
        // Runs on every stop, so progress is updated each time the screen leaves view, before the
        // superclass stops.
        topicViewModel.updateProgress()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = args.item
        analyticsManager.trackScreen(item.title, item.itemType)
        painter.paint(binding.root)
        backgroundImageProvider.applyBackground(
            args.item,
            args.navigationType,
            binding.root,
        )
        // The indeterminate spinner takes its tint from the palette's Progress token instead of
        // the layout.
        binding.progressIndicator.setIndeterminateTintList(
            ColorStateList.valueOf(aegColorPalette.getColor(ColorToken.Progress))
        )
        binding.headerView.bind(
            subscriptionViewModel,
            this,
            item,
            NavigationContext(NavigationType.Modal),
            null,
            ItemActionInterceptor(item),
            { destination: NavigationType -> navigator.navigate(destination) },
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = subscriptionAdapter
            // With no item animator, each submitted list redraws without change animations.
            itemAnimator = null
        }
        // Sent on every view creation, including on return from the back stack, so the view model
        // receives LoadTopic again each time.
        topicViewModel.onAction(
            LoadTopic(
                item,
                args.screenType,
            )
        )
        // Scoped to the view lifecycle, so collection stops at onDestroyView and the adapter is
        // not fed after the binding's view is gone. Each state replaces the whole list.
        viewLifecycleOwner.lifecycleScope.launch {
            topicViewModel.state.collect { state ->
                subscriptionAdapter.submitList(state.items)
            }
        }
        binding.actionButton.setOnClickListener {
            // Each click sends a toggle for the same item passed in the arguments.
            topicViewModel.onAction(ToggleSubscription(item))
        }
    }
}
