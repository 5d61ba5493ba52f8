package com.dalnetra.cheku.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.ui.LoginActivity;
import com.veldevia.proxy.yjyz.YJYZ;
import com.veldevia.proxy.yjyz.exception.YJYZErr;
import com.veldevia.proxy.yjyz.prelogin.OneKeyStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.prefs.PrefsManager;
import backend.BackendServer;
import f.j.c.model.OperatorAuthResult;
import sdk.error.VerifyException;
import sdk.verify.Callback;

/** One-key login through the bundled SDK with the CUCC stand-in, from the app's start to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    private BackendServer server;
    private TelephonyManager tm;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
        Api.apiService = null;
        Context app = RuntimeEnvironment.getApplication();
        tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setLine1Number("18600000001");
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
        shadowOf(tm).setDataEnabled(true);
        PrefsManager.getInstance().preferences.edit().clear().commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Button loginButton(Dialog dialog) {
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            if (v instanceof Button) {
                return (Button) v;
            }
        }
        throw new AssertionError("no login button");
    }

    @Test
    public void preLoginThenAuthPageGivesOperatorTokenExchangedAtLoginJy() throws Exception {
        OneKeyStarter.start(RuntimeEnvironment.getApplication());
        waitUntil(() -> PrefsManager.getInstance().preferences.getBoolean("isPreLogin", false));

        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel(); // back on the auth page: the user cancels
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.get().isFinishing()); // the SMS form stays
        first.get().finish();

        ShadowDialog.reset();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        loginButton(ShadowDialog.getLatestDialog()).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("18600000001", PrefsManager.getInstance().preferences.getString("u_phone", ""));
        assertTrue(PrefsManager.getInstance().preferences.getBoolean("isLogin", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutASimThePreLoginFailsWithItsCodeAndTheSmsFormStays() throws Exception {
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        OneKeyStarter.start(RuntimeEnvironment.getApplication());
        waitUntil(() -> PrefsManager.getInstance().preferences.contains("isPreLogin"));
        assertFalse(PrefsManager.getInstance().preferences.getBoolean("isPreLogin", true));
        AtomicReference<VerifyException> error = new AtomicReference<>();
        YJYZ.preLogin().execute(new Callback<OperatorAuthResult>() {
            @Override
            public void onSuccess(OperatorAuthResult result) {
            }

            @Override
            public void onError(VerifyException e) {
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        assertEquals(YJYZErr.C_NO_SIM.code, error.get().code);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
