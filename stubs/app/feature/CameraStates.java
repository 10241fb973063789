package app.feature;

/**
 * Stand-in for the map library's camera state factory (shrunk name): a camera state at rest.
 */
public final class CameraStates {
    public static CameraState create() {
        return new CameraState();
    }
}
