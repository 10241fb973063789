/*
 * Each call to serializer() returns SettingKeySerializer.INSTANCE, typed as a kotlinx KSerializer.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class SettingKeySerializerAccess {
    public final KSerializer serializer() {
        return SettingKeySerializer.INSTANCE;
    }
}
