package app.maps;

/**
 * Its serializer() returns MapLocationItemSerializer, not one named after the event.
 */
public final class CategorySelectedCompanion {
    public final li.a_2 serializer() {
        return MapLocationItemSerializer.INSTANCE;
    }
}
