/*
 * No-argument function that returns whatever CameraStates.create produces, once for each call to
 * invoke.
 */
package app.map;

import androidx.compose.runtime.saveable.Saver;

import app.feature.CameraState;
import app.feature.CameraStates;

import kotlin.jvm.functions.Function0;

public final class DefaultIconProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        Saver saver = CameraState.saver;
        return CameraStates.create();
    }
}
