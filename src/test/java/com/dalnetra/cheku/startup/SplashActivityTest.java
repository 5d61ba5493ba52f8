/*
 * Robolectric tests of the splash screen's start flow. On a first start the agreement dialog
 * appears and ignores the back key. Accepting stores "1" under the "secret" preference and asks
 * for permissions; once they are answered, here all refused, the splash starts MainActivity and
 * finishes. Refusing stores no consent and shows a confirm dialog whose left button finishes the
 * splash. With consent stored and permissions granted beforehand, no agreement dialog is shown and
 * the splash goes straight on to MainActivity.
 */
package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AgreementDialog;
import app.dialog.ConfirmDialog2;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Waits for the splash to finish, then returns the first started intent that names a
     * component, or null once the queue is empty. Component-less intents ahead of it are drained
     * and dropped. Each call consumes every intent it reads, so a second call sees only later
     * ones.
     */
    private Intent nextStarted(SplashActivity splash) throws InterruptedException {
        TestBackend.waitUntil(() -> splash.isFinishing());
        Intent intent;
        while ((intent = shadowOf(splash).getNextStartedActivity()) != null && intent.getComponent() == null) {
            // intents without a component (SDK broadcasts, services) are not screens
        }
        return intent;
    }

    @Test
    public void firstStartShowsAgreementAndAcceptingStoresConsentAndGoesOn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        // A full back press, key down then key up, is sent to the dialog itself; the assertion
        // below checks that it stays open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bt_dialog_ok).performClick();
        // Runs the main-looper work queued by the OK click before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", PrefsManager.getInstance().getString("secret"));

        // The permissions are asked; refused or granted, the start goes on to the update check.
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        // One result per requested permission, all denied, to show that refusing does not stop the
        // start.
        int[] denied = new int[AppConstants.PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(1, AppConstants.PERMISSIONS, denied);
        // The stand-in's version is 20, the one the app has: straight to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingAsksAgainAndExitLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clicks cancel on the agreement dialog, which is the latest dialog right after setup.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog2);
        assertFalse("refusing stores no consent", "1".equals(PrefsManager.getInstance().getString("secret")));

        confirm.findViewById(R.id.btn_dialog_left).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsAgreementAndChecksForUpdate() throws Exception {
        // Storing the consent flag and granting every permission first makes this start take the
        // path of a later launch.
        PrefsManager.getInstance().prefs.edit().putString("secret", "1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
