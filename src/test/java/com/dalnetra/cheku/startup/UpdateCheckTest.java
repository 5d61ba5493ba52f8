/*
 * Robolectric tests of the splash screen's update check, run against a backend whose version data
 * is altered for each test. serve builds that backend with versionCode 21 and a given force mode,
 * and stores consent and grants permissions so the splash reaches the check directly. In force
 * mode "1", the update dialog hides its confirm view and shows a close button. Its cancel view
 * downloads cheku_21.apk into the app's Downloads folder and starts an install intent, and close
 * finishes the splash. In mode "2", the confirm view starts MainActivity, and a second start shows
 * no dialog.
 */
package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.dialog.ImageDialog;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;

/** A newer version on the server: forced, only update or close, and update installs; optional, once a day. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Set only by serve, so every test must call serve first, or tearDown fails on a null backend.
     */
    private TestBackend backend;

    /** The stand-in with the seed's version raised to 21 and the given force mode. */
    private void serve(String force) throws Exception {
        // The seed path is relative to the working directory the tests run in.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        seed.getAsJsonObject("version").addProperty("versionCode", 21);
        seed.getAsJsonObject("version").addProperty("force", force);
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // The property is set only while the TestBackend is built and is cleared straight after,
        // so the altered seed does not leak into later tests in the same JVM.
        System.setProperty("backend.seed", file.toString());
        backend = new TestBackend();
        System.clearProperty("backend.seed");
        // Consent and permissions are set up front so the splash skips the agreement and
        // permission steps.
        PrefsManager.getInstance().prefs.edit().putString("secret", "1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void forcedUpdateDownloadsAndHandsTheFileToTheInstaller() throws Exception {
        serve("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitUntil(() -> splash.updateDialog != null && splash.updateDialog.isShowing());
        ImageDialog dialog = splash.updateDialog;
        assertEquals(View.GONE, dialog.confirmView.getVisibility());
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());

        dialog.cancelView.performClick();
        // The install intent appears only after the download, so the test waits for it.
        TestBackend.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cheku_21.apk", install.getData().getLastPathSegment());
        File apk = new File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cheku_21.apk");
        // The file holds what the backend serves for an .apk path: "package " followed by the
        // seed's version name.
        assertEquals("package 2.0.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // A forced update keeps the splash open after starting the installer; only the close
        // button ends it.
        assertFalse(splash.isFinishing());

        dialog.closeButton.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateIsOfferedOnceADayAndSkipGoesToTheMainScreen() throws Exception {
        serve("2");
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog);
        ImageDialog dialog = (ImageDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.confirmView.getVisibility());
        dialog.confirmView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Clears the recorded dialogs so the null check below sees only what the second start
        // shows.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Same backend and preferences, second start: it goes to MainActivity without offering the
        // update again.
        TestBackend.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
