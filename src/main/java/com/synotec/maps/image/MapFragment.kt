/*
 * Shows one item's map as a pannable, zoomable image in a SubsamplingScaleImageView, with the item
 * taken from the navigation arguments. onViewCreated logs the screen and loads the image through
 * Coil into MapImageTarget. It then binds the header, applies the background and painting, sets up
 * zoom arrows from a domain setting and observes MapViewModel for the default scale and center.
 * onStop writes the view's zoom and position into the mapState bundle, and onSaveInstanceState
 * copies them out. The image target and the mapState observer both get savedInstanceState to tell
 * a restore from a fresh start.
 */
package com.synotec.maps.image

import app.sync2.AdsProvider
import app.map2.MapFragmentArgs
import app.map2.MapViewModel
import app.map2.ZoomTouchListener
import app.map.config.MapPathKey
import app.map.config.MapUrlKey
import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import background.BackgroundImageProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.synotec.maps.R
import com.synotec.maps.databinding.FragmentMapBinding
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.firebase.messaging.PaletteViewPainter
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeRefresh
import features.AppTabletFeatureConfig
import javax.inject.Inject
import links.ScreenLinksKey
import navigation.Navigator
import app.session2.SessionEventHub
import shared.DataViewModel
import shared.ItemHeaderData
import ui.MapImageTarget
import viewbinding.ViewBindingProperty

@AndroidEntryPoint
class MapFragment : Fragment(R.layout.fragment_map) {

    @Inject
    lateinit var adsProvider: AdsProvider

    @Inject
    lateinit var viewPainter: PaletteViewPainter

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var refreshNotifier: SessionEventHub

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var navigator: Navigator

    private val vm by activityViewModels<DataViewModel>()

    private val args: MapFragmentArgs by navArgs()
    private val viewModel by viewModels<MapViewModel>()

    private val binding by ViewBindingProperty(FragmentMapBinding::class.java, this)

    /**
     * Lives as long as the fragment instance, not the view, so onSaveInstanceState copies whatever
     * the last onStop stored; it stays empty until onStop has run once.
     */
    private val mapState = Bundle()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(mapState)
    }

    override fun onStop() {
        super.onStop()
        // SubsamplingScaleImageView returns null here while no image is ready, and that null is
        // then stored under the key as well.
        val imageState = binding.mapView.state
        mapState.putSerializable("MAP_STATE_ARG", imageState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = args.item
        analyticsManager.trackScreen(item.title, item.itemType)
        // The map image: the item's "MapUrl", else its "MapPath", shown with the view state saved before.
        val mapUrl = item.getExtraProperty(MapUrlKey.INSTANCE, null).takeUnless { it.isNullOrEmpty() } ?: item.getExtraProperty(MapPathKey.INSTANCE, null)
        // The target gets the binding and savedInstanceState along with the request; mapUrl can
        // still be null or empty when neither extra is set.
        SingletonImageLoader.get(view.context).enqueue(ImageRequest.Builder(view.context).target(MapImageTarget(14, binding, savedInstanceState)).data(mapUrl).build())

        // The header uses the activity-shared DataViewModel and links keyed by the navigation
        // params, and its last argument hands any requested destination to navigator.
        binding.headerView.bind(
            vm,
            this,
            item,
            ScreenLinksKey(args.navigationParams),
            null,
            ItemHeaderData(item),
            { navigator.navigate(it) }
        )

        val navigationParams = args.navigationParams
        backgroundImageProvider.applyBackground(args.item, args.navigationType, binding.root)

        viewPainter.paint(binding.root)

        with(binding) {
            val configValue = adsProvider.getDomainSetting(AppTabletFeatureConfig.INTERACTIVE_MAP_AVAILABLE, null)
            // Zoom controls are shown unless the config value is explicitly false
            val isTablet = configValue == null || configValue.toBoolean()

            // Worked values: null or "TRUE" give true, since toBoolean ignores case. "false", "1"
            // or any other text give false, which sets the end padding to 0 and leaves the arrows
            // as the layout declares them.
            if (isTablet) {
                mapContainer.setPadding(
                    mapContainer.paddingStart,
                    mapContainer.paddingTop,
                    resources.getDimensionPixelSize(R.dimen.padding_map_close),
                    mapContainer.paddingBottom,
                )
                zoomInArrowListener.apply {
                    visibility = View.VISIBLE
                    // The two arrows get separate ZoomTouchListeners on the same mapView, told
                    // apart only by the second argument: 0 for the in arrow, 1 for the out arrow.
                    setOnTouchListener(ZoomTouchListener(mapView, 0))
                }
                zoomOutArrowListener.apply {
                    visibility = View.VISIBLE
                    setOnTouchListener(ZoomTouchListener(mapView, 1))
                }
            } else {
                mapContainer.setPadding(
                    mapContainer.paddingStart,
                    mapContainer.paddingTop,
                    0,
                    mapContainer.paddingBottom,
                )
            }
        }

        binding.mapView.apply {
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
            // setMinimumDpi caps the maximum zoom by pixel density, but the observer below
            // replaces minScale and maxScale whenever it applies defaults.
            setMinimumDpi(110)
        }

        viewModel.mapState.observe(viewLifecycleOwner) { state ->
            if (savedInstanceState == null || !savedInstanceState.containsKey("MAP_STATE_ARG")) {
                binding.mapView.apply {
                    setScaleAndCenter(1f, state.centerPoint)
                    minScale = state.minScale
                    maxScale = state.maxScale
                }
            }
        }

        // Each refresh event asks the view model to reload the same navigation item.
        observeRefresh(refreshNotifier) {
            viewModel.refresh(item)
        }
    }
}
