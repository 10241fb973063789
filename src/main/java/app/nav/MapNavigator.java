/*
 * Navigator for the maps feature, which builds its navigation graph from a fixed resource and
 * resolves a MapsNavRequest to the maps destination.
 */
package app.nav;

import androidx.navigation.NavGraph;
import I2.O_2;

import android.os.Bundle;

import com.synotec.maps.R;
import com.synotec.core.features.navigation.types.NavigationParams;
import com.synotec.core.features.navigation.types.NavigationType;
import com.synotec.presents.data.model.Item;
import com.synotec.source.feature.navigation.AegNavHostFragment;

import mapsnav.MapsNavRequest;
import navapi.FeatureNavigator;
import navmodel.NavDestination;
import navmodel.NavRequest;

import kotlin.coroutines.Continuation;

public final class MapNavigator implements FeatureNavigator {
    @Override
    public final Object navigate(O_2 source, NavigationParams navigationParams, NavigationType navigationType, Item item) {
        // navigate does no navigation and returns null for every input.
        return null;
    }

    @Override
    public final NavGraph createGraph(AegNavHostFragment aegNavHost) {
        // The graph comes from the host's NavController inflater, using a resource id written as a
        // raw number.
        return aegNavHost.getNavController().getNavInflater().inflate(2131886080);
    }

    @Override
    public final Object resolveDestination(NavRequest request, Continuation continuation) {
        // Only a MapsNavRequest resolves, to destination_maps with an empty Bundle and two null
        // extras, and any other request gets null.
        if (request instanceof MapsNavRequest) {
            return new NavDestination(R.id.destination_maps, new Bundle(), null, null);
        }
        return null;
    }
}
