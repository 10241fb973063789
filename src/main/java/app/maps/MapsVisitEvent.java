/*
 * Shared VISIT instance sends the action Maps_Visit as type 0, so it is named Maps.
 */
package app.maps;

public final class MapsVisitEvent extends MapsAnalyticsEvent {
    public static final MapsVisitEvent VISIT = new MapsVisitEvent("Maps_Visit", 0);

    public MapsVisitEvent(String action, int type) {
        super(action, type);
    }
}
