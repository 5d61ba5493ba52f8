/*
 * Starts the app inside Robolectric as a runnable program rather than a test of outcomes. The
 * custom Runner brings the backend up in its constructor, so the server URL is already set in a
 * system property when the Application is created. start() then launches whatever the manifest
 * marks as the launcher, pumps the main looper on a timer, and can optionally accept the agreement
 * dialog and follow to the activity it starts. It ends by printing the visible texts and writing
 * one PNG of the window, with any showing dialog composited on top.
 */
package com.dalnetra.cheku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import app.prefs.AppConstants;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the backend stand-in up, the manifest's launcher activity started in
 * Robolectric, the main looper run, then the texts on screen printed and a screenshot written to
 * build/app/target/screen.png. With -Dstart.accept=true the agreement is accepted (permissions granted) and
 * the screen it leads to is shown. Not a test (surefire runs it only when named with -Dtest=StartProgram).
 */
@RunWith(StartProgram.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class StartProgram {

    /** Brings the backend stand-in up and sets cheku.server before Robolectric creates the Application. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // Port comes from the backend.port property and defaults to 0, the same value
            // TestBackend passes.
            BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
            // A trailing slash is stripped, so the app receives the server address without a final
            // '/'.
            System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
            System.out.println("Backend stand-in on " + server.url());
        }
    }

    @Test
    public void start() throws Exception {
        // Resolved the way a home screen would resolve it, but limited to this app's own package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // With no launcher activity, the run ends after the Application alone has been created.
        if (launcher == null) {
            System.out.println("Application started; the manifest has no launcher activity yet.");
            return;
        }
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        boolean accept = Boolean.getBoolean("start.accept");
        if (accept) {
            // Permissions are granted before the activity is built, so they are already in place
            // from its first lifecycle call.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
        }
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Lets the background work and posted messages triggered by startup complete before the
        // screen is read.
        runLooper();
        System.out.println("Started " + type.getName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is considered, and only while it is still showing.
        if (accept && dialog != null && dialog.isShowing()) {
            System.out.println("Agreement accepted");
            dialog.findViewById(R.id.bt_dialog_ok).performClick();
            runLooper();
            // If the OK tap started another activity, that activity is built from the same intent
            // and becomes the one printed and drawn.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("Then " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                runLooper();
            }
        }
        View root = activity.getWindow().getDecorView();
        // Looked up again because after acceptance the latest dialog may be a different one, or
        // none.
        dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        System.out.println("Texts on screen:");
        printTexts(root);
        // Sized from the decor view, which setup() has already measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (top != null) {
            System.out.println("Dialog on top:");
            printTexts(top);
            // Dims the screen with black at alpha 0x99 (153 of 255, about 60%). The dialog is then
            // centred: with a 1080 px root and a 900 px dialog, the x shift is 90 px.
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, and the build/app/target directory must
        // exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("build/app/target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: build/app/target/screen.png");
    }

    private static void runLooper() throws InterruptedException {
        // With the default start.seconds of 3, the loop runs 30 times: each pass sleeps 100 ms and
        // then drains the main looper, for about three seconds in all.
        for (int i = 0; i < Integer.getInteger("start.seconds", 3) * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
