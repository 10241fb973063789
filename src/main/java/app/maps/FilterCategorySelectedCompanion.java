/*
 * Returns the shared MapLocationItemIconSerializer instance as this companion's serializer.
 */
package app.maps;

public final class FilterCategorySelectedCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MapLocationItemIconSerializer.INSTANCE;
    }
}
