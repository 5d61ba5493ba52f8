/*
 * Shows an operator's terms in a web view, with a horizontal progress bar placed before it in the
 * title bar activity's container. The page and chrome clients get a reference to this page, and
 * the URL loads through a posted task.
 */
package app.aldavio.ui;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Operator terms page: a web view under the SDK title bar, with a load progress bar.
 */
public class AgreementPage extends TitleBarActivity {
    public final String url;
    public final String title;
    public final boolean hasCustomTitle;
    public WebView webView;
    public ProgressBar progressBar;

    public AgreementPage(String url, String title) {
        this.url = url;
        this.title = title;
        // A null title keeps whatever text the title bar already has.
        this.hasCustomTitle = title != null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initContent() {
        if (hasCustomTitle) {
            titleView.setText(title);
        }
        // Added before the web view, so it comes first in the container and spans the full width.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        container.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(activity);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new AgreementWebViewClient(this));
        webView.setWebChromeClient(new AgreementChromeClient(this));
        // Posted to the web view's queue, so loading starts after initContent returns and both
        // clients are in place.
        webView.post(new LoadUrlTask(this));
    }
}
