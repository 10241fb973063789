package c1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Stand-in for a shrunk name of Gson's JsonParser (gson): parses one JSON text. */
public final class FavoritesViewModel {
    public static JsonElement parseJson(String json) {
        return JsonParser.parseString(json);
    }
}
