/*
 * Robolectric tests of the two web screens, WebActivity and DetailWebActivity. WebActivity must
 * load its url extra under its title extra, and both screens must forbid mixed content. Each
 * screen's file chooser must give back null when the picker is cancelled and otherwise return the
 * picked URI unchanged. Each page's JavaScript bridge must start LoginActivity for a result and,
 * after a login result, evaluate getAppPhone with the stored phone. The WebActivity bridge must
 * also open a detail screen for a car id and finish the screen on app_back.
 */
package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.WebSettings;

import com.dalnetra.cheku.ui.DetailWebActivity;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.WebActivity;
import com.cheku.app.ui.AppWebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import app.splash.update.DetailWebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsItsUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", AppConstants.USER_AGREEMENT_URL).putExtra("title", "用户使用协议");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(AppConstants.USER_AGREEMENT_URL, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.titleBar.getVisibility());
        assertEquals("用户使用协议", web.titleView.getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
    }

    /** A Downloads file with a non-numeric id, a media document that is no image, video or audio, and a file of another app. */
    private static final String[] PICKS = {"content://com.android.providers.downloads.documents/document/msf%3A12",
            "content://com.android.providers.media.documents/document/document%3A12", "content://com.example.files/doc/7"};

    /** Makes the system's Downloads and media document providers known, as on a device. */
    private static void documentProviders() {
        // Registering providers for DocumentsContract.PROVIDER_INTERFACE makes
        // DocumentsContract.isDocumentUri accept URIs of these two authorities, so the first two
        // PICKS count as document URIs, as they would on a device.
        for (String authority : new String[]{"com.android.providers.downloads.documents", "com.android.providers.media.documents"}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = authority;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        }
    }

    /** Answers the picker the page opened. */
    private static void pick(Activity web, int resultCode, Intent data) {
        // Takes the next activity started for a result and answers it. The chooser must have
        // started one; otherwise this throws on a null.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, resultCode, data);
    }

    @Test
    public void fileChoosersGiveNothingWhenCancelledAndThePickedFileOtherwise() {
        // Both screens in one test: FileProvider keeps the camera folder of the first test that asks.
        documentProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", AppConstants.SELL_PLUG_URL);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The client is read back from the shadow WebView and cast, so the test fails if the
        // screen installs a client of another type.
        AppWebChromeClient chrome = (AppWebChromeClient) shadowOf(web.webView).getWebChromeClient();
        intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class).putExtra("url", AppConstants.DETAIL_URL + "1001");
        DetailWebActivity detail = Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
        DetailWebChromeClient detailChrome = (DetailWebChromeClient) shadowOf(detail.webView).getWebChromeClient();
        List<Object> given = new ArrayList<>();
        // The Android 5+ entry point, called with null chooser params; given::add serves as the
        // callback, so each delivered value is recorded in order.
        chrome.onShowFileChooser(web.webView, given::add, null);
        pick(web, Activity.RESULT_CANCELED, null);
        detailChrome.onShowFileChooser(detail.webView, given::add, null);
        pick(detail, Activity.RESULT_CANCELED, null);
        // Each chooser answered its cancel with exactly one null.
        assertEquals(Arrays.asList(null, null), given);
        // Each document URI that is awkward to resolve must be handed back by both screens equal
        // to the URI that was picked.
        for (String picked : PICKS) {
            given.clear();
            // The older openFileChooser entry point, called with empty accept-type and capture
            // arguments.
            chrome.openFileChooser(given::add, "", "");
            pick(web, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            detailChrome.openFileChooser(given::add, "", "");
            pick(detail, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            assertEquals(Arrays.asList(Uri.parse(picked), Uri.parse(picked)), given);
        }
    }

    @Test
    public void pageBridgeAsksForLoginThenGivesThePhoneOpensADetailAndGoesBack() {
        // Cleared preferences mean no login, so the bridge's call must ask for one first.
        PrefsManager.getInstance().prefs.edit().clear().commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", AppConstants.SELL_PLUG_URL);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // This bridge is registered under the name chekuapp; the detail screen's bridge uses
        // daxiang.
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("chekuapp");

        bridge.app_call();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("u_phone", "13800000001").commit();
        // Storing isLogin and u_phone, then returning result code 2, makes the screen evaluate
        // getAppPhone with that phone, which appears unquoted in the script.
        shadowOf(web).receiveResult(login.intent, 2, null);
        assertEquals("javascript:getAppPhone(13800000001)", shadowOf(web.webView).getLastEvaluatedJavascript());

        bridge.app_openDetil("1001", "三一重卡", "");
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail url is DETAIL_URL, then the car id, then a daxiangapp=android query.
        assertEquals(AppConstants.DETAIL_URL + "1001?daxiangapp=android", detail.getStringExtra("url"));

        bridge.app_back();
        assertTrue(web.isFinishing());
    }

    @Test
    public void detailPageBridgeGivesThePhoneAfterLogin() {
        PrefsManager.getInstance().prefs.edit().clear().commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)
                .putExtra("url", AppConstants.DETAIL_URL + "1001?daxiangapp=android").putExtra("id", "1001");
        DetailWebActivity web = Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
        assertEquals(AppConstants.DETAIL_URL + "1001?daxiangapp=android", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
        DetailWebActivity.JsBridge bridge = (DetailWebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("daxiang");

        bridge.app_call();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("u_phone", "13800000002").commit();
        // The same login hand-off as the WebActivity bridge, through this screen's own bridge and
        // with a different phone.
        shadowOf(web).receiveResult(login.intent, 2, null);
        assertEquals("javascript:getAppPhone(13800000002)", shadowOf(web.webView).getLastEvaluatedJavascript());
    }
}
