/*
 * Holds one shared ComposableBlock, created once from Priority.INSTANCE.
 */
package app.data;

import app.compose.ComposableBlock;

public abstract class DefaultConfig {
    public static final ComposableBlock DEFAULT_CACHE_OPTIONS = new ComposableBlock(Priority.INSTANCE, 1042560473, false);
}
