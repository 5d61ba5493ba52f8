package app.prefs;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings, for when the app's own details page cannot be opened.
 */
public class SettingsOpener {
    private final Activity activity;

    public SettingsOpener(Activity activity) {
        this.activity = activity;
    }

    public void openSettings() {
        // Opens the general settings screen, not this app's page. The user has to go on from
        // there.
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
