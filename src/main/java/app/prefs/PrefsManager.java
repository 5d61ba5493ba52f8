/*
 * Lazily created singleton over the "cheku" preferences file, opened from App.context on first
 * use.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnetra.cheku.App;

/**
 * The app's one preferences file; callers use it under both field names, prefs and preferences.
 */
public class PrefsManager {

    private static PrefsManager instance;

    /**
     * Both fields refer to the same SharedPreferences object.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private PrefsManager() {
        prefs = preferences = App.context.getSharedPreferences("cheku", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. App.context must
     * already be set by then.
     */
    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key gives "", never null.
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; reads in this process see the value at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
