/*
 * Returns the shared MapLocationItemSerializer instance as this companion's serializer.
 */
package app.maps;

public final class CategorySelectedCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MapLocationItemSerializer.INSTANCE;
    }
}
