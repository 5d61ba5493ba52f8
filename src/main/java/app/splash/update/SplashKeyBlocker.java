/*
 * Consumes every key event by returning true, so a dialog that uses it cannot be dismissed with
 * the back key.
 */
package app.splash.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalnetra.cheku.ui.SplashActivity;

public class SplashKeyBlocker implements DialogInterface.OnKeyListener {

    public SplashKeyBlocker(SplashActivity activity) {
        // the activity argument is not used
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
