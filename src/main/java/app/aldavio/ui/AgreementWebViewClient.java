/*
 * WebView client for the agreement page that refuses pages with certificate errors and keeps link
 * navigation inside the same WebView.
 */
package app.aldavio.ui;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import sdk.log.Logger;
import app.util.CommonUtils;

public final class AgreementWebViewClient extends WebViewClient {
	public final AgreementPage page;

	public AgreementWebViewClient(AgreementPage page) {
		this.page = page;
	}

	@Override
	public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		Context applicationContext = this.page.activity.getApplicationContext();
		// The message text is looked up by resource name at runtime; cancelling the handler then
		// stops the load instead of proceeding past the SSL error.
		Toast.makeText(applicationContext, CommonUtils.getResourceId(applicationContext, "string", "yjyz_page_one_key_login_agreement_ssl_error"), Toast.LENGTH_SHORT).show();
		sslErrorHandler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "AgreementPage", "shouldOverrideUrlLoading", "Url: " + url);
		// Loading the URL here and returning true keeps every link in this WebView.
		webView.loadUrl(url);
		return true;
	}
}
