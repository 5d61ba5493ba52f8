/*
 * Ties the activity's loading dialog to page loads: it is shown when a page starts and dismissed
 * when the page finishes.
 */
package app.splash.update;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnetra.cheku.ui.DetailWebActivity;
import com.dalnetra.cheku.widget.LoadView;

/**
 * Shows the activity's loading dialog while a page loads.
 */
public class DetailWebViewClient extends WebViewClient {
    public final DetailWebActivity activity;

    public DetailWebViewClient(DetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.loadView == null) {
            // Created on the first page start and reused for later loads.
            activity.loadView = new LoadView(activity);
        }
        // No dialog is shown for an activity that is finishing, since its window may already be
        // going away.
        if (!activity.isFinishing()) {
            activity.loadView.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null check covers a finish that arrives without an earlier start.
        if (activity.loadView != null) {
            activity.loadView.dismiss();
        }
    }
}
