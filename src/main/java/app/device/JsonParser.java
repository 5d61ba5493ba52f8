/*
 * Converts JSON text into plain HashMap/ArrayList trees, with nested objects and arrays converted
 * recursively by plain. A top-level array is wrapped in a map under "fakelist", so callers always
 * get a map. Serialisation goes the other way through Gson.
 */
package app.device;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * JSON to and from plain HashMap / ArrayList trees; a top-level array comes back under "fakelist".
 */
public class JsonParser {

    public String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public HashMap fromJson(String json) {
        try {
            // A null string throws here. That exception and any parse error end in the catch
            // below, which returns an empty map instead of throwing.
            json = json.trim();
            if (json.startsWith("[")) {
                HashMap map = new HashMap();
                map.put("fakelist", plain(new JSONArray(json)));
                return map;
            }
            // Any text that is neither an array nor an object fails in the JSONObject constructor
            // and gives an empty map.
            return (HashMap) plain(new JSONObject(json));
        } catch (Throwable t) {
            return new HashMap();
        }
    }

    /**
     * Returns the source only when it is already an instance of type, and null otherwise;
     * typeArguments are not consulted.
     */
    public Object convert(Object source, Class type, Type[] typeArguments) {
        return type.isInstance(source) ? source : null;
    }

    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap map = new HashMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        // JSON null becomes Java null. Strings, numbers and booleans pass through as org.json
        // gives them.
        return value == JSONObject.NULL ? null : value;
    }
}
