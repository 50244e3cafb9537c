package tracker;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.config2.DateUtils;

/** Device facts sent with every tracker point, and merging of an event's own properties into them. */
public class PropertyHelper {

    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        if (context != null) {
            info.put("appVersion", DateUtils.getVersionName(context));
        }
        return info;
    }

    /** Copies every entry of source into target; an entry of source replaces one of the same name. */
    public static void mergeProperties(JSONObject source, JSONObject target) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }
}
