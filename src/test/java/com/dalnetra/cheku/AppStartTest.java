package com.dalnetra.cheku;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;


import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithContextTypefaceAndClients() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, App.context);
        assertSame(app, app.getContext());
        assertNotNull(app.typeface);
        assertNotNull(Api.apiService);
        assertNotNull(ApiSearch.apiService);
    }
}
