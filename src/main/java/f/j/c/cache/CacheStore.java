/*
 * Keeps the SDK's token, SIM serial and a cache log in one key-value store, which is opened when
 * the class is first used. Setters write null in place of an empty string, and getters turn a
 * missing or empty value back into "", so getters never return null.
 */
package f.j.c.cache;

import android.text.TextUtils;

import app.sdk.base.SdkContext;
import app.device.KeyValueStore;

public final class CacheStore {

    /**
     * Built from the SDK context once, during class initialisation, so that context is read before
     * any method here runs.
     */
    public static final KeyValueStore store = new KeyValueStore(SdkContext.getContext());

    static {
        store.open("AldaVio_SPDB_V2", 1);
    }

    public static void saveCacheLog(String cacheLog) {
        if (TextUtils.isEmpty(cacheLog)) {
            store.editor.putString("cache_log", null);
        } else {
            store.editor.putString("cache_log", cacheLog);
        }
    }

    public static String getToken() {
        String s = store.getString("key_token");
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public static void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            store.editor.putString("key_token", null);
        } else {
            store.editor.putString("key_token", token);
        }
    }

    public static void saveSimSerial(String simSerial) {
        if (TextUtils.isEmpty(simSerial)) {
            store.editor.putString("sim_serial", null);
        } else {
            store.editor.putString("sim_serial", simSerial);
        }
    }

    public static String getSimSerial() {
        String s = store.getString("sim_serial");
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
