package app.core;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils2 {
    public static JSONObject mergeJson(JSONObject first, JSONObject second) {
        Iterator<String> it;
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{first, second}) {
                if (source != null) {
                    it = source.keys();
                    while (it.hasNext()) {
                        String next = it.next();
                        merged.put(next, source.get(next));
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.report(e);
        }
        return merged;
    }

    public static String escapeJsonString(String str) {
        try {
            return JSONObject.quote(str).replace("'", "\\'");
        } catch (Throwable th) {
            ErrorLog.event("mspl", "escapeJsonStringError");
            ErrorLog.report(th);
            return "";
        }
    }

    public static void putOrRemoveString(JSONObject json, String key, String value) throws JSONException {
        if (json == null || key == null) {
            return;
        }
        if (value == null) {
            json.remove(key);
        } else {
            json.put(key, value);
        }
    }

    public static void putOrRemoveBoolean(JSONObject json, String key, Boolean value) throws JSONException {
        if (json == null || key == null) {
            return;
        }
        if (value == null) {
            json.remove(key);
        } else {
            json.put(key, value);
        }
    }
}
