/*
 * Maps event of type 0 that adds the custom pin's name and coordinates to the Action attribute,
 * and these keys replace any equal keys from the base map.
 */
package app.maps;

import java.util.Map;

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
        kotlin.Pair[] pairArr = new kotlin.Pair[2];
        // The name is cut to its first 80 characters, and the location joins latitude and
        // longitude with a comma, so 52.5 and 13.4 become 52.5,13.4.
        pairArr[0] = new kotlin.Pair("custom_pin_name", kotlin.text.StringsKt.take(this.pinName, 80));
        pairArr[1] = new kotlin.Pair("custom_pin_location", this.latitude + "," + this.longitude);
        return kotlin.collections.MapsKt.plus(mapD, kotlin.collections.MapsKt.mapOf(pairArr));
    }
}
