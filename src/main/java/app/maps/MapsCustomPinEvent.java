package app.maps;

import java.util.Map;

/**
 * Analytics event for a custom pin; always of type 0 (Maps).
 */
public final class MapsCustomPinEvent extends MapsAnalyticsEvent {
    public final String pinName;
    public final double latitude;
    public final double longitude;

    public MapsCustomPinEvent(String action, String pinName, double latitude, double longitude) {
        super(action, 0);
        this.pinName = pinName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Map getAttributes() {
        Map mapD = super.getAttributes();
        mg.k_2[] pairArr = new mg.k_2[2];
        // The pin name is passed to U0 with the value 80 before it is sent.
        pairArr[0] = new mg.k_2("custom_pin_name", Qh.l.U0(80, this.pinName));
        // The location is written as "lat,lon" using Java's default double text, for example
        // "1.5,-2.25".
        pairArr[1] = new mg.k_2("custom_pin_location", this.latitude + "," + this.longitude);
        return ng.B_2.l0(mapD, ng.B_2.j0(pairArr));
    }
}
