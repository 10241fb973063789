/*
 * Composable map content that draws an optional tile overlay, then one marker for each venue and
 * each delivery point in a map UI state. The overlay's source config is remembered across
 * recompositions and rebuilt only when the URL or the enabled flag changes. Each marker takes its
 * icons from a key-to-icon map with fallback defaults, its selected flag from an id match against
 * the state's selection, and a click callback remembered per marker. Group start and end calls
 * must stay paired and keep their keys so the runtime can match slots between recompositions.
 */
package app.map;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import app.feature.MarkerPositionState;
import app.feature.OverlayComposables;
import app.feature.OverlayState;
import app.maps.MapSourceConfig;

import delivery.DeliveryPoint;
import delivery.SelectedDeliveryPoint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import icons.MarkerIcon;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

import mapui.MapUiState;

import markers.MarkerComposables;

import runtime.AnimatedFloatProvider;
import runtime.Composables;
import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import runtime.EmptyMarker;

import selection.SelectedVenue;

import venues.VenueMarker;

public final class MarkerLayerContent implements Function2<Object, Object, Object> {
    public final MapUiState $mapState;
    public final boolean $enabled;
    public final Context $context;
    public final OverlayState $properties;
    public final MarkerIcon $defaultIcon;
    public final MarkerIcon $selectedIcon;
    public final AnimatedFloatProvider $onClick;
    /**
     * Its value must be a Map from icon keys to MarkerIcon; it is read again for every icon
     * lookup.
     */
    public final AnimatedFloatProvider $iconsByType;

    public MarkerLayerContent(MapUiState mapState, boolean enabled, Context context, OverlayState properties, MarkerIcon defaultIcon, MarkerIcon selectedIcon, AnimatedFloatProvider onClick, AnimatedFloatProvider iconsByType) {
        this.$mapState = mapState;
        this.$enabled = enabled;
        this.$context = context;
        this.$properties = properties;
        this.$defaultIcon = defaultIcon;
        this.$selectedIcon = selectedIcon;
        this.$onClick = onClick;
        this.$iconsByType = iconsByType;
    }

    @Override
    public final Object invoke(Object composable, Object obj) {
        Composer composer = (Composer) composable;
        ComposerImpl skippingComposer;
        // Low two bits equal to 2 together with a skipping composer let the runtime jump to the
        // group end and keep the previous output instead of drawing again.
        if ((((Number) obj).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            MapUiState mapState = this.$mapState;
            String sourceUrl = mapState.source.url;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(1495358639);
            // The source config is rebuilt only when the URL or the enabled flag changes, not on
            // every recomposition.
            boolean changed = composerImpl.changed(sourceUrl) | composerImpl.changed(this.$enabled);
            // EMPTY marks a slot with nothing stored yet, which is the case on first composition.
            Object object = composerImpl.rememberedValue();
            EmptyMarker empty = Composables.EMPTY;
            if (changed || object == empty) {
                String string2 = mapState.source.url;
                // No config, and so no overlay, when the URL is null or empty or the content is
                // disabled; with enabled false, for example, the result is null whatever the URL.
                MapSourceConfig config = (string2 == null || string2.length() == 0 || !this.$enabled) ? null : new MapSourceConfig(this.$context, string2);
                composerImpl.updateRememberedValue(config);
                object = config;
            }
            MapSourceConfig sourceConfig = (MapSourceConfig) object;
            // Closes the group opened for the remembered config; each startReplaceGroup here is
            // followed by end(false).
            composerImpl.end(false);
            composerImpl.startReplaceGroup(1495372084);
            if (sourceConfig != null) {
                OverlayComposables.overlay(sourceConfig, this.$properties, false, false, null, composerImpl, 0);
            }
            composerImpl.end(false);
            composerImpl.startReplaceGroup(1495377611);
            // A new position state is built from each marker's latitude and longitude on every
            // pass through this loop.
            for (VenueMarker marker : mapState.markers) {
                int tag = MarkerPositionState.tag;
                MarkerPositionState markerState = new MarkerPositionState(new LatLng(marker.location.getLatitude(), marker.location.getLongitude()));
                SelectedVenue selectedVenue = mapState.selectedMarker;
                // Selected only when a selection exists and its id equals this marker's id; with
                // selected id 7, only the marker with id 7 gets true.
                boolean z = selectedVenue != null && selectedVenue.id == marker.id;
                // A missing key, or one mapped to null, falls back to the default icon given at
                // construction; the selected icon below follows the same rule.
                MarkerIcon defaultIcon = (MarkerIcon) ((Map) this.$iconsByType.getValue()).get(marker.iconKey);
                if (defaultIcon == null) {
                    defaultIcon = this.$defaultIcon;
                }
                MarkerIcon selectedIcon = (MarkerIcon) ((Map) this.$iconsByType.getValue()).get(marker.selectedIconKey);
                if (selectedIcon == null) {
                    selectedIcon = this.$selectedIcon;
                }
                // A group per marker gives each iteration its own remembered callback slot.
                composerImpl.startReplaceGroup(-1134481986);
                // The non-short-circuit | makes both changed calls run every time, so each records
                // its value in the slot table; the callback is rebuilt when the click provider or
                // this marker instance changes.
                boolean markerChanged = composerImpl.changed(this.$onClick) | composerImpl.changedInstance(marker);
                Object object2 = composerImpl.rememberedValue();
                if (markerChanged || object2 == empty) {
                    // The callback captures this marker and the click provider.
                    object2 = new com.belrelia.sdk.tickets.ui.order.sell.SellTicketsCallback(19, marker, this.$onClick);
                    composerImpl.updateRememberedValue(object2);
                }
                composerImpl.end(false);
                MarkerComposables.marker(markerState, z, defaultIcon, selectedIcon, (Function0<Object>) object2, composer, 0);
            }
            composerImpl.end(false);
            // Delivery points repeat the marker steps with their own group key, icon keys,
            // selection field and remembered callback.
            Iterator it = mapState.deliveryPoints.iterator();
            while (it.hasNext()) {
                DeliveryPoint delivery = (DeliveryPoint) it.next();
                int tag = MarkerPositionState.tag;
                MarkerPositionState markerState2 = new MarkerPositionState(new LatLng(delivery.location.getLatitude(), delivery.location.getLongitude()));
                SelectedDeliveryPoint selectedDelivery = mapState.selectedDeliveryPoint;
                boolean selected = selectedDelivery != null && selectedDelivery.id == delivery.id;
                MarkerIcon defaultIcon2 = (MarkerIcon) ((Map) this.$iconsByType.getValue()).get(delivery.iconKey);
                if (defaultIcon2 == null) {
                    defaultIcon2 = this.$defaultIcon;
                }
                MarkerIcon selectedIcon2 = (MarkerIcon) ((Map) this.$iconsByType.getValue()).get(delivery.selectedIconKey);
                if (selectedIcon2 == null) {
                    selectedIcon2 = this.$selectedIcon;
                }
                composerImpl.startReplaceGroup(-1134451226);
                boolean deliveryChanged = composerImpl.changed(this.$onClick) | composerImpl.changedInstance(delivery);
                Object object3 = composerImpl.rememberedValue();
                if (deliveryChanged || object3 == empty) {
                    object3 = new com.belrelia.sdk.tickets.ui.order.sell.SellTicketsCallback(20, delivery, this.$onClick);
                    composerImpl.updateRememberedValue(object3);
                }
                composerImpl.end(false);
                MarkerComposables.marker(markerState2, selected, defaultIcon2, selectedIcon2, (Function0<Object>) object3, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
