/*
 * Opens a preferences file named from a base name and a version, and reads and writes single
 * values in it.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named preferences file of the SDK; every write is committed at once.
 */
public class KeyValueStore {
    public final Context context;
    public SharedPreferences prefs;
    public final KeyValueStore editor = this;

    public KeyValueStore(Context context) {
        this.context = context;
    }

    public void open(String name, int version) {
        // open must be called before any getter or putString, since they read prefs. For example,
        // open("store", 2) uses the file "store_2", so each version keeps separate values.
        prefs = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns.
        prefs.edit().putString(key, value).commit();
    }
}
