/*
 * Base for maps analytics events, where the type picks both the event name and which attributes
 * are reported. action supplies the Action attribute and stays null when only the int constructor
 * is used.
 */
package app.maps;

import analytics.AnalyticsEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapsAnalyticsEvent implements AnalyticsEvent {
    public int type;
    public final String name;
    public String action;

    public MapsAnalyticsEvent(int type) {
        this.type = type;
        // Type 1 names the event widget; every other value, including 0, names it Maps.
        switch (type) {
            case 1:
                this.name = "widget";
                break;
            default:
                this.name = "Maps";
                break;
        }
    }

    @Override
    public Map getAttributes() {
        // Type 0 reports only Action, and any other type first adds Category=widget. A raw type 2
        // from the int constructor therefore gets the Maps name but the widget attributes.
        switch (this.type) {
            case 0:
                return kotlin.collections.MapsKt.plus(new LinkedHashMap<>(), kotlin.collections.MapsKt.mapOf(new kotlin.Pair("Action", this.action)));
            default:
                return kotlin.collections.MapsKt.plus(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("Category", "widget")), kotlin.collections.MapsKt.mapOf(new kotlin.Pair("Action", this.action)));
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    // Only type 1 (widget) is distinct; any other type behaves as 0 (Maps)
    public MapsAnalyticsEvent(String action, int type) {
        this(type == 1 ? 1 : 0);
        this.action = action;
    }
}
