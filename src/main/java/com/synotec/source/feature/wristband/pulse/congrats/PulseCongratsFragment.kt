/*
 * Shows a congratulations screen for the pulse item passed in through navigation arguments, then
 * lets the user go back. When the view is created it paints the palette onto the root, applies a
 * background chosen from the item and navigation type, logs a screen view and connects the toolbar
 * to the activity-scoped ScheduleViewModel. It also keeps the congrats view model's event flow
 * collected while the view is started, and asks that view model to show a notification on its IO
 * dispatcher.
 */
package com.synotec.source.feature.wristband.pulse.congrats

import analytics.AnalyticsManager
import menubase.BaseFragment
import E6.ItemAction
import E6.ScheduleViewModel
import navigation.Navigator2
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.synotec.source.R
import com.synotec.source.databinding.FragmentPulseCongratsBinding
import com.google.firebase.messaging.PaletteViewPainter
import dagger.hilt.android.AndroidEntryPoint
import background.BackgroundImageProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import v4.ColorPalette as AegColorPalette
import v4.EnumColor
import viewbinding.FragmentViewBindingDelegate

@AndroidEntryPoint
class PulseCongratsFragment : BaseFragment(0, R.layout.fragment_pulse_congrats) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var painter: PaletteViewPainter

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var navigator: Navigator2

    /**
     * Navigation arguments for this screen; item and navigationType are read from here throughout
     * onViewCreated.
     */
    private val viewModel by navArgs<PulseCongratsFragmentArgs>()

    val binding by FragmentViewBindingDelegate(FragmentPulseCongratsBinding::class.java, this)

    private val congratsViewModel: PulseCongratsViewModel by viewModels()

    /**
     * Scoped to the activity, so the toolbar shares schedule state with other screens hosted
     * there.
     */
    private val eventViewModel: ScheduleViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        PaletteViewPainter.paint(painter, binding.root)
        backgroundImageProvider.applyBackground(
            item = viewModel.item,
            navigationType = viewModel.navigationType,
            view = binding.root,
        )
        viewModel.item.run {
            analyticsManager.trackScreen(
                view_title = this.title,
                view_category = this.itemType,
            )
            binding.toolbar.setup(
                scheduleViewModel = eventViewModel,
                fragment = this@PulseCongratsFragment,
                navMode = null,
                backAction = viewModel.navigationType.toBackAction(),
                cartAction = null,
                turnOnNotificationAction = ItemAction(this),
                onRequestSelectEvent = navigator::selectEvent,
            )
        }
        // Collection runs only while the view lifecycle is between STARTED and STOPPED, and each
        // value is discarded, so collecting serves only to keep the upstream running.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                congratsViewModel.eventFlow.collect()
            }
        }
        congratsViewModel.run {
            // The string is resolved on the main thread here, before the work moves to the IO
            // dispatcher.
            val message = getString(R.string.photo_tag_pulse)
            // This is launched in the view model's scope, so it is not tied to the view lifecycle.
            viewModelScope.launch(dispatchers.io) {
                showNotification(
                    item = viewModel.item,
                    message = message,
                )
            }
        }
        binding.continueButton.setBackgroundColor(
            aegColorPalette.getColor(color = EnumColor.PRIMARY_MAIN),
        )
        // Continue only navigates back and hands no result to the previous screen.
        binding.continueButton.setOnClickListener { navigator.navigateBack() }
    }
}
