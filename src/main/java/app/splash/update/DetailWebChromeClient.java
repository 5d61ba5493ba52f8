/*
 * Handles file inputs from the detail web page. The page's callback is stored on
 * DetailWebActivity, a camera Uri is made for the capture option, and a chooser is started with
 * request code 1 so the activity's result handler can answer the stored callback.
 */
package app.splash.update;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cheku.app.ui.AppWebChromeClient;
import com.dalnetra.cheku.ui.DetailWebActivity;

/**
 * Answers the page's file inputs: keeps the page's callback and opens the picker for request 1,
 * whose result DetailWebActivity hands back.
 */
public class DetailWebChromeClient extends WebChromeClient {
    public final DetailWebActivity activity;

    public DetailWebChromeClient(DetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Returning true below means the app, not WebView, must call this callback when the
        // chooser returns.
        activity.uploadMessages = callback;
        openChooser();
        return true;
    }

    /**
     * Older single-file entry point; it is not an override. It stores a single-Uri callback in a
     * different activity field.
     */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        activity.uploadMessage = callback;
        openChooser();
    }

    private void openChooser() {
        // The camera Uri is stored before the chooser starts, so the result handler can find the
        // captured photo.
        activity.cameraUri = AppWebChromeClient.newCameraUri(activity);
        activity.startActivityForResult(AppWebChromeClient.chooser(activity.cameraUri), 1);
    }
}
