package app.map;

import api.ApiSpec;

import app.feature.CameraState;
import app.feature.CameraStates;

import functions.ActionCallback;

/**
 * Supplies a fresh camera state each time it is invoked; the saver read is not used.
 */
public final class DefaultIconProvider implements ActionCallback {
    @Override
    public final Object invoke() {
        ApiSpec saver = CameraState.saver;
        return CameraStates.create();
    }
}
