package app.config2;

import com.google.gson.Gson;

/** JSON through one shared Gson (null for empty text; malformed text throws JsonSyntaxException). */
public class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        return GSON.fromJson(json, type);
    }

    /** Encodes message payloads (IM custom data). */
    public static class Serializer {
        public static String encode(Object obj) {
            return GSON.toJson(obj);
        }
    }
}
