/*
 * Kotlin classes can meet this interface with name and attributes properties.
 */
package analytics;

import java.util.Map;

/**
 * An event for the analytics tracker: a name and the attributes sent with it.
 */
public interface AnalyticsEvent {
    String getName();

    Map<String, Object> getAttributes();
}
