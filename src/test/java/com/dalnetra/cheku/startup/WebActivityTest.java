package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalnetra.cheku.ui.DetailWebActivity;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.AppConstants;
import app.prefs.PrefsManager;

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
    }

    @Test
    public void pageBridgeAsksForLoginThenGivesThePhoneOpensADetailAndGoesBack() {
        PrefsManager.getInstance().prefs.edit().clear().commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", AppConstants.SELL_PLUG_URL);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("chekuapp");

        bridge.app_call();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("u_phone", "13800000001").commit();
        shadowOf(web).receiveResult(login.intent, 2, null);
        assertEquals("javascript:getAppPhone(13800000001)", shadowOf(web.webView).getLastEvaluatedJavascript());

        bridge.app_openDetil("1001", "三一重卡", "");
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), detail.getComponent().getClassName());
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
        DetailWebActivity.JsBridge bridge = (DetailWebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("daxiang");

        bridge.app_call();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("u_phone", "13800000002").commit();
        shadowOf(web).receiveResult(login.intent, 2, null);
        assertEquals("javascript:getAppPhone(13800000002)", shadowOf(web.webView).getLastEvaluatedJavascript());
    }
}
