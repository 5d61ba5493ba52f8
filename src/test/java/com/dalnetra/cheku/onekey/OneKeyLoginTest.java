/*
 * Robolectric tests of one-key login. OneKeyStarter runs the pre-login, then a LoginActivity shows
 * the auth page: as a dialog in the first test and as a CustomLoginActivity in the last. setUp
 * gives the telephony shadow a SIM operator, a line number, a manager for the default data
 * subscription and mobile data, and single tests change one part, such as the SIM state or the
 * operator. On the page, button1 logs in and LoginActivity finishes with result 2, while view id 1
 * is the app's other-login, which closes the page and keeps the SMS form. Other tests check the
 * SDK's HTTPS hosts, colour lookup and HTTP helper against a local server.
 */
package com.dalnetra.cheku.onekey;

import static com.dalnetra.cheku.TestBackend.idle;
import static com.dalnetra.cheku.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.ui.LoginActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.prileLix.srsZKR.srskTX.login.ui.CustomLoginActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.net.HttpClient;
import app.prefs.PrefsManager;
import app.util.CommonUtils;
import f.j.c.model.OperatorAuthResult;
import sdk.error.VerifyException;
import sdk.verify.Callback;

/** One-key login through the bundled SDK with the operator stand-ins, from the app's start to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    private TestBackend backend;
    private TelephonyManager tm;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        Context app = RuntimeEnvironment.getApplication();
        tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setLine1Number("18600000001");
        // The same manager is registered for the default data subscription, so lookups by that id
        // see the operator and number set above.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
        shadowOf(tm).setDataEnabled(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void preLoginThenAuthPageGivesOperatorTokenExchangedAtLoginJy() throws Exception {
        OneKeyStarter.start(RuntimeEnvironment.getApplication());
        // The pre-login stores its outcome as isPreLogin, and the auth page is only expected once
        // that is true.
        waitUntil(() -> PrefsManager.getInstance().preferences.getBoolean("isPreLogin", false));

        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog page = ShadowDialog.getLatestDialog();
        // drawn as the China Mobile page: the logo, the operator's terms in full, the app's own other-login
        assertNotNull(((ImageView) page.findViewById(android.R.id.icon)).getDrawable());
        // texts gives one line per visible TextView. These are the number with its middle four
        // digits hidden (186****0001 for the line number), the button, an empty text, the terms
        // and the other-login.
        assertEquals("186****0001\n一键登录\n\n同意《联通统一认证服务条款》并授权一键登录\n其他方式登录\n",
                texts(page.findViewById(android.R.id.button1).getRootView()));
        page.findViewById(1).performClick(); // the app's other-login
        idle();
        // Other-login hides the dialog but leaves the first LoginActivity open, so it is finished
        // by hand before the second run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.get().isFinishing()); // the SMS form stays
        first.get().finish();

        // Clearing the recorded dialogs makes the wait below see only the page that this second
        // activity opens.
        ShadowDialog.reset();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        // The stored phone is the line number set in setUp, not one typed into the form.
        assertEquals("18600000001", PrefsManager.getInstance().preferences.getString("u_phone", ""));
        assertTrue(PrefsManager.getInstance().preferences.getBoolean("isLogin", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutASimThePreLoginFailsWithItsCodeAndTheSmsFormStays() throws Exception {
        // Only the SIM state changes and the rest of setUp stays, so the C_NO_SIM code comes from
        // the absent SIM.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        OneKeyStarter.start(RuntimeEnvironment.getApplication());
        // contains is used instead of a default, so the wait ends when the pre-login stores its
        // outcome, which must be false.
        waitUntil(() -> PrefsManager.getInstance().preferences.contains("isPreLogin"));
        assertFalse(PrefsManager.getInstance().preferences.getBoolean("isPreLogin", true));
        AtomicReference<VerifyException> error = new AtomicReference<>();
        // A direct preLogin call reports the failure through onError. onSuccess records nothing,
        // so the wait can only end on an error.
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
        idle();
        // No auth page may be showing, and the SMS form stays open.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheStandInTheSdkUsesHttpsHostsAndItsColoursAreFound() {
        // The cheku.server property is cleared so the hosts are computed without it, and it is put
        // back in finally for later tests.
        String standIn = System.getProperty("cheku.server");
        System.clearProperty("cheku.server");
        try {
            assertTrue(CommonUtils.getApiHost(1).startsWith("https://"));
            assertTrue(CommonUtils.getApiHost(2).startsWith("https://"));
        } finally {
            System.setProperty("cheku.server", standIn);
        }
        // Here getColorSafe returns the first id, main_blue, and not the fallback.
        assertEquals(R.color.main_blue, CommonUtils.getColorSafe(R.color.main_blue, R.color.main_black));
    }

    @Test
    public void theSdksHttpHelperSendsJsonWithItsTypeAndFollowsARedirect() throws Throwable {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /echo replies with the request's Content-Type, a space and the body, so one string
        // checks both the header and the JSON the helper wrote.
        server.createContext("/echo", ex -> reply(ex, 200, ex.getRequestHeaders().getFirst("Content-Type") + " "
                + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        server.createContext("/moved", ex -> {
            // /moved answers 302 with a Location of /file, so reading file from the download shows
            // the redirect was followed.
            ex.getResponseHeaders().add("Location", "/file");
            reply(ex, 302, "moved");
        });
        server.createContext("/file", ex -> reply(ex, 200, "file"));
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HashMap<String, String> body = new HashMap<>();
            body.put("phone", "18600000001");
            // The map with phone 18600000001 must arrive as the text of a JSON object, sent with
            // the application/json type passed in.
            assertEquals("application/json {\"phone\":\"18600000001\"}", HttpClient.requestWithMap(false,
                    base + "/echo", body, new HashMap<>(), "application/json", false, 5000, 5000));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HttpClient.download(base + "/moved", out);
            assertEquals("file", out.toString("UTF-8"));
        } finally {
            server.stop(0);
        }
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        // The length given to sendResponseHeaders is the byte count, not the character count,
        // because the UTF-8 text may hold multi-byte characters.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The visible texts under the view, one a line. */
    private static String texts(View view) {
        // A hidden view yields nothing, its children included. A TextView yields its text and a
        // newline, and any other view yields its children's texts in order. For example, a visible
        // layout holding a TextView a and a hidden TextView b gives a followed by one newline.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static ActivityController<CustomLoginActivity> cmccAuthPage() throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it found. Checking started[0] first
        // stops the wait from taking a second intent once one is held.
        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The started activity must be CustomLoginActivity, and it is built from that same intent
        // so it gets its extras.
        assertEquals(CustomLoginActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(CustomLoginActivity.class, started[0]).setup();
    }

    @Test
    public void cmccAuthPageShowsTheAppsConfigAndOtherLoginReturnsToTheSmsFormUntilALoginThroughIt() throws Exception {
        // The operator is changed before the pre-login starts. With this operator, the auth page
        // is started as CustomLoginActivity rather than shown as a dialog.
        shadowOf(tm).setSimOperator("46000");
        OneKeyStarter.start(RuntimeEnvironment.getApplication());
        waitUntil(() -> PrefsManager.getInstance().preferences.getBoolean("isPreLogin", false));

        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityController<CustomLoginActivity> page = cmccAuthPage();
        // the logo, the operator's terms, the box ticked, and only the app's own other-login
        assertNotNull(((ImageView) page.get().findViewById(android.R.id.icon)).getDrawable());
        assertEquals("186****0001\n一键登录\n\n同意《移动统一认证服务条款》并授权一键登录\n其他方式登录\n",
                texts(page.get().findViewById(android.R.id.button1).getRootView()));
        CheckBox agreement = page.get().findViewById(android.R.id.checkbox);
        // The agreement box starts ticked, and it is unticked so the login tap below must be
        // refused.
        assertTrue(agreement.isChecked());
        agreement.setChecked(false);
        page.get().findViewById(android.R.id.button1).performClick();
        idle();
        // The login screen's loadView is still up, which shows the login was not carried out.
        assertTrue(first.loadView.isShowing()); // no login without the agreement

        page.get().findViewById(1).performClick(); // the app's other-login
        idle();
        // Other-login finishes the page and takes the loading view down, while the SMS form stays
        // open.
        assertTrue(page.get().isFinishing());
        assertFalse(first.isFinishing());
        assertFalse(first.loadView.isShowing());
        // The page is destroyed and the first form finished, so the next auth page starts for a
        // fresh LoginActivity.
        page.destroy();
        first.finish();

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page = cmccAuthPage();
        page.get().findViewById(android.R.id.button1).performClick();
        // With the box left ticked this time, the login goes through: the second form finishes
        // with result 2 and the page finishes too.
        waitUntil(second::isFinishing);
        assertEquals(2, shadowOf(second).getResultCode());
        assertEquals("18600000001", PrefsManager.getInstance().preferences.getString("u_phone", ""));
        assertTrue(page.get().isFinishing());
    }
}
