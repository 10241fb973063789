package app.notification;

import kotlinx.serialization.KSerializer;

/**
 * Hands out a KSerializer from serializer(), always the shared ComposableWrapper.INSTANCE.
 */
public final class NotificationChannelCompanion {
    public final KSerializer serializer() {
        return ComposableWrapper.INSTANCE;
    }
}
