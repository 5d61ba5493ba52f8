/*
 * Runnable that loads the page's url into its WebView, reading the url when run rather than when
 * created.
 */
package app.aldavio.ui;

public final class LoadUrlTask implements Runnable {
	public final AgreementPage page;

	public LoadUrlTask(AgreementPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		this.page.webView.loadUrl(this.page.url);
	}
}
