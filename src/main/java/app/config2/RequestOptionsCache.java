package app.config2;

import d9.h_2;

import java.util.HashMap;

public class RequestOptionsCache {

    private static final HashMap<String, h_2> cache = new HashMap<>();

    /**
     * Keeps one options object per corner type and radius and reuses it across calls. For example,
     * TOP with radius 8 uses the key "TOP_8".
     */
    protected static h_2 getOrCreate(ImageShape type, int radius) {
        String key = type + "_" + radius;

        if (cache.containsKey(key)) {
            h_2 option = cache.get(key);
            if (option != null) return option;
        }
        h_2 option = new h_2().g0(new RoundedCornersTransformation(type, radius));
        cache.put(key, option);
        return option;
    }
}
