/*
 * Coroutine body that builds a PNG tile URL for a map source by appending zoom, column and flipped
 * row to the source's tiles URL. It returns the string without suspending. create copies the
 * captured values into a new instance, and invoke creates one and runs it at once with Unit.
 */
package app.maps;

import java.util.Arrays;
import java.util.Locale;

public final class TileUrlFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapSourceConfig $source;
    public final int $x;
    public final int $zoomOffset;
    public final int $zoom;

    public TileUrlFunction(MapSourceConfig mapSourceConfig, int x, int zoomOffset, int zoom, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$source = mapSourceConfig;
        this.$x = x;
        this.$zoomOffset = zoomOffset;
        this.$zoom = zoom;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation completion) {
        return new TileUrlFunction(this.$source, this.$x, this.$zoomOffset, this.$zoom, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((TileUrlFunction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here and no URL is produced.
        kotlin.ResultKt.throwOnFailure(obj);
        MapSourceConfig mapSourceConfig = this.$source;
        String pattern = la.S0_2.n(new StringBuilder(), mapSourceConfig.getTilesUrl(), "/%d/%d/%d.png");
        int x = this.$x;
        int zoomOffset = this.$zoomOffset;
        int zoom = this.$zoom;
        // Tile rows are counted from the bottom, so the row index is flipped
        return String.format(Locale.US, pattern, Arrays.copyOf(new java.lang.Object[]{zoom, x, (1 << zoom) - zoomOffset - 1}, 3));
    }
}
