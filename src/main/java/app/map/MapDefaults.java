/*
 * Holds one shared composable block wrapping MapLayerLambda, created at class load.
 */
package app.map;

import lambdas.ComposableBlock;

public abstract class MapDefaults {
    public static final ComposableBlock defaultStyle = new ComposableBlock(MapLayerLambda.INSTANCE, 650062612, false);
}
