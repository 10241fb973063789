/*
 * Feature route that pairs the map navigator with a content adapter and returns the navigator
 * through getNavigator.
 */
package app.nav;

import app.feature.ContentAdapter;
import navapi.FeatureNavigator;
import navapi.FeatureRoute;

public final class NavRoute implements FeatureRoute {

    public final MapNavigator navigator;
    public final ContentAdapter contentAdapter;

    public NavRoute(MapNavigator mapNavigator, ContentAdapter contentAdapter) {
        this.navigator = mapNavigator;
        this.contentAdapter = contentAdapter;
    }

    @Override
    public final FeatureNavigator getNavigator() {
        return this.navigator;
    }
}
