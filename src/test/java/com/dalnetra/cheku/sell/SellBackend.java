package com.dalnetra.cheku.sell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.App;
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

/** Test support: the backend stand-in pointed at by cheku.server, a login on it, waiting and clicking. */
class SellBackend {
    final BackendServer server = BackendServer.start(0);

    SellBackend() {
        System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
        Api.apiService = null;
        ApiSearch.apiService = null;
        SellTypeApi.apiService = null;
        UploadApi.apiService = null;
        App.uploadManager = null;
    }

    String get(String pathAndQuery, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
        if (token != null) c.setRequestProperty("carUserToken", token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in with an SMS code and stores the token as LoginActivity does. */
    String login(String phone) throws Exception {
        get("carUser/code?mobile=" + phone, null);
        String body = get("carUser/login-code?mobile=" + phone + "&code=" + server.lastCode(phone), null);
        String token = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("token", token).commit();
        return token;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks the view with this id inside row `position` of the list. */
    static void clickRow(View root, int recyclerId, int position, int viewId) {
        RecyclerView rv = root.findViewById(recyclerId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    void stop() {
        server.stop();
    }
}
