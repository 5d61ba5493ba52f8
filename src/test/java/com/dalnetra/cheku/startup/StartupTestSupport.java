package com.dalnetra.cheku.startup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.prefs.PrefsManager;

import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.SellTypeApi;
import com.dalnetra.cheku.base.net.UploadApi;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The backend stand-in, with the app's clients pointed at it, and waiting for network answers. */
class StartupTestSupport {
    static final BackendServer server = BackendServer.start(0);

    /** Points the app at the stand-in and starts each test with empty prefs. */
    static void pointAppAtServer() {
        PrefsManager.getInstance().prefs.edit().clear().commit();
        System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
        Api.apiService = null;
        ApiSearch.apiService = null;
        SellTypeApi.apiService = null;
        UploadApi.apiService = null;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
