package com.dalnetra.cheku;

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
import f.j.c.cache.CacheStore;

/** Test support: the backend stand-in, a real login on it, and waiting for the app's answers. */
public class TestBackend {
    /**
     * Port 0 leaves the port to the server; every request below reads it back through url().
     */
    public final BackendServer server = BackendServer.start(0);

    public TestBackend() {
        System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
        // These static services were built against an earlier test's server; nulling them here,
        // after the property is set, leaves none pointing at an old port.
        Api.apiService = null;
        ApiSearch.apiService = null;
        SellTypeApi.apiService = null;
        UploadApi.apiService = null;
        // PrefsManager outlives one test's application, so each test starts with empty prefs.
        PrefsManager.getInstance().prefs.edit().clear().commit();
        CacheStore.saveToken(null); // so is the SDK's store, whose token an earlier stand-in issued
    }

    /** GET on the stand-in, as the app's own requests do; returns the body. */
    public String get(String pathAndQuery, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
        // A null token sends no carUserToken header, as for the code and login calls.
        if (token != null) {
            c.setRequestProperty("carUserToken", token);
        }
        // HttpURLConnection throws an IOException here for error statuses, so callers see a failed
        // request as an exception, not as a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in on the stand-in with an SMS code and stores what LoginActivity stores; returns the token. */
    public String login(String phone) throws Exception {
        get("carUser/code?mobile=" + phone, null);
        // The code is read back from the server, so it must follow the code request for the same
        // phone.
        String body = get("carUser/login-code?mobile=" + phone + "&code=" + server.lastCode(phone), null);
        // Expects a JSON object whose "data" is the token string; any other shape throws.
        String token = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("token", token)
                .putString("u_phone", phone).commit();
        return token;
    }

    /**
     * Checks before the first sleep, then runs at most 1000 rounds of 10 ms plus main-looper work,
     * about 10 s. Each round runs tasks posted to the main thread, so answers from background
     * threads reach the UI. If the condition is still false, the assertion fails.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs only what is already queued on the main looper; it does not wait.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        server.stop();
    }
}
