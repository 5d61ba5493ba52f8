/*
 * Keeps the agreement page's progress bar and title in step with the WebView's loading progress
 * and document title.
 */
package app.aldavio.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AgreementChromeClient extends WebChromeClient {
	public final AgreementPage page;

    public AgreementChromeClient(AgreementPage page) {
		this.page = page;
	}

	@Override
	public final void onProgressChanged(WebView webView, int progress) {
		page.progressBar.setProgress(progress);
		// Progress 100 means loading is done, so the bar leaves the layout.
		if (progress == 100) {
			this.page.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onReceivedTitle(WebView webView, String title) {
		super.onReceivedTitle(webView, title);
		// A custom title set by the page wins over the document's title.
		if (!this.page.hasCustomTitle) {
			this.page.titleView.setText(title);
		}
	}
}
