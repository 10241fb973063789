package app.maps;

/**
 * Its serializer() returns MapLocationItemIconSerializer.
 */
public final class FilterCategorySelectedCompanion {
    public final li.a_2 serializer() {
        return MapLocationItemIconSerializer.INSTANCE;
    }
}
