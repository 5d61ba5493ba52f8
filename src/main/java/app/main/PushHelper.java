/*
 * Holds the log tag and the handler shared by the push callbacks.
 */
package app.main;

import android.os.Handler;

import com.dalnetra.cheku.App;

public class PushHelper {
    public static final String TAG = App.class.getName();
    /**
     * PushMessageHandler posts custom-message work onto this handler, so it must be set before
     * such messages arrive.
     */
    public Handler handler;
}
