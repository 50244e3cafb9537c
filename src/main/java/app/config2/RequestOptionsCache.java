package app.config2;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

public class RequestOptionsCache {

    private static final HashMap<String, RequestOptions> cache = new HashMap<>();

    /**
     * Keeps one options object per corner type and radius and reuses it across calls. For example,
     * TOP with radius 8 uses the key "TOP_8".
     */
    protected static RequestOptions getOrCreate(CornerType type, int radius) {
        String key = type + "_" + radius;

        if (cache.containsKey(key)) {
            RequestOptions option = cache.get(key);
            if (option != null) return option;
        }
        RequestOptions option = new RequestOptions().transform(new RoundedCornersTransformation(type, radius));
        cache.put(key, option);
        return option;
    }
}
