package app.feature;

/**
 * Stand-in for the map library's reason that a camera move started (shrunk name).
 */
public enum MoveReason {
    NO_MOVEMENT_YET,
    GESTURE
}
