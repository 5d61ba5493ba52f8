package com.dalnetra.cheku.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.SellTypeApi;
import com.dalnetra.cheku.base.net.UploadApi;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.prefs.PrefsManager;
import backend.BackendServer;

/** Test support: the backend stand-in, a real login on it, and waiting for the app's answers. */
class Backend {
    final BackendServer server = BackendServer.start(0);

    Backend() {
        System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
        Api.apiService = null;
        ApiSearch.apiService = null;
        SellTypeApi.apiService = null;
        UploadApi.apiService = null;
        PrefsManager.getInstance().prefs.edit().clear().commit();
    }

    /** GET on the stand-in, as the app's own requests do; returns the body. */
    String get(String pathAndQuery, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
        if (token != null) {
            c.setRequestProperty("carUserToken", token);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in on the stand-in with an SMS code and stores what LoginActivity stores; returns the token. */
    String login(String phone) throws Exception {
        get("carUser/code?mobile=" + phone, null);
        String body = get("carUser/login-code?mobile=" + phone + "&code=" + server.lastCode(phone), null);
        String token = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("token", token)
                .putString("u_phone", phone).commit();
        return token;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        server.stop();
    }
}
