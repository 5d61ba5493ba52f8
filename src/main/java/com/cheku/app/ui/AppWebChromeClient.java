/*
 * A WebChromeClient for WebActivity that answers file inputs in the page. Either entry point
 * stores the page's callback in the activity, points the activity's cameraUri at a fresh picture
 * file, and starts a chooser with request code 1 that offers the gallery and the camera.
 */
package com.cheku.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.dalnetra.cheku.ui.WebActivity;

import java.io.File;

/**
 * Answers the page's file inputs: keeps the page's callback and opens a picker (gallery or camera)
 * for request 1, whose result WebActivity hands back.
 */
public class AppWebChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public AppWebChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Returning true tells the WebView the app will answer this callback.
        activity.filePathCallbacks = callback;
        openChooser();
        return true;
    }

    /**
     * This single-Uri entry is not an override. Its callback is kept apart from the multi-Uri one,
     * in filePathCallback.
     */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        activity.filePathCallback = callback;
        openChooser();
    }

    private void openChooser() {
        // A new time-stamped file is chosen for each request, so a photo taken earlier is not
        // overwritten.
        activity.cameraUri = newCameraUri(activity);
        activity.startActivityForResult(chooser(activity.cameraUri), 1);
    }

    /** Where a photo taken with the camera is written. */
    public static Uri newCameraUri(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // Uses the same ".appprovider" authority as AppFileProvider, so the camera app can write
        // to a file inside app storage.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".appprovider", file);
    }

    /** Gallery picker, with the camera offered beside it. */
    public static Intent chooser(Uri cameraUri) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        // The camera intent is added as an extra initial intent so it appears beside the gallery
        // apps. Because it carries EXTRA_OUTPUT, the photo is written to cameraUri.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }
}
