package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalnetra.cheku.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppConstants;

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
}
