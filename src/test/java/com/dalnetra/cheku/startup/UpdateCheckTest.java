package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.ui.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.dialog.ImageDialog;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;

/** A newer, forced version on the server: only update or close; update downloads and hands over to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        seed.getAsJsonObject("version").addProperty("versionCode", 21);
        seed.getAsJsonObject("version").addProperty("force", "1");
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("backend.seed", file.toString());
        backend = new TestBackend();
        System.clearProperty("backend.seed");
        PrefsManager.getInstance().prefs.edit().putString("secret", "1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void forcedUpdateDownloadsAndHandsTheFileToTheInstaller() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitUntil(() -> splash.permissionHelper != null && splash.permissionHelper.isShowing());
        ImageDialog dialog = splash.permissionHelper;
        assertEquals(View.GONE, dialog.confirmView.getVisibility());
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());

        dialog.cancelView.performClick();
        TestBackend.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cheku_21.apk", install.getData().getLastPathSegment());
        File apk = new File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cheku_21.apk");
        assertEquals("package 2.0.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertFalse(splash.isFinishing());

        dialog.closeButton.performClick();
        assertTrue(splash.isFinishing());
    }
}
