package app.feature;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

/**
 * Stand-in for the map library's camera position state (shrunk name): whether the camera is moving
 * and why it started, as observable state that the map updates.
 */
public final class CameraState {
    public static final Saver saver = SaverKt.autoSaver();

    public final MutableState isMoving = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState moveReason = SnapshotStateKt.mutableStateOf(MoveReason.NO_MOVEMENT_YET, SnapshotStateKt.structuralEqualityPolicy());
}
