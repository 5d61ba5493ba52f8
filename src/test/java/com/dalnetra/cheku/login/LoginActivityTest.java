/*
 * Robolectric tests of the SMS login screen, each against a fresh TestBackend and a LoginActivity
 * built before the test. Taps go through tap, which clicks and then idles so the click's immediate
 * work completes. Outcomes are read from the backend's last sent code, the toasts, the activity's
 * fields and result code, and the stored preferences. One test swaps in its own HTTP server that
 * refuses every code request. tearDown also resets RxJavaPlugins, since the countdown test
 * replaces the computation scheduler.
 */
package com.dalnetra.cheku.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dalnetra.cheku.TestBackend.idle;
import static com.dalnetra.cheku.TestBackend.waitUntil;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.ui.EquipMentListActivity;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.WebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import backend.BackendServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13812345678";
    private TestBackend backend;
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        backend = new TestBackend();
        server = backend.server;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Without the reset, a TestScheduler installed by one test would stay in place and hold
        // back timed work in later tests.
        RxJavaPlugins.reset();
    }

    private SharedPreferences prefs() {
        return PrefsManager.getInstance().preferences;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String codeText() {
        return activity.getCodeText.getText().toString();
    }

    @Test
    public void sendCodeCountsDownFromSixtyAndComesBack() throws Exception {
        TestScheduler clock = new TestScheduler();
        // All computation timers now run on the test clock, so the countdown moves only when the
        // test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        activity.phoneEdit.setText(PHONE);
        tap(R.id.tv_get_code);
        // triggerActions in each poll runs the work due at the clock's current time. That shows
        // the first value, 60, without any time passing.
        waitUntil(() -> { clock.triggerActions(); return codeText().equals("60"); });
        assertNotNull(server.lastCode(PHONE));
        assertFalse(activity.getCodeText.isClickable());

        // Sixty seconds on the test clock runs the whole countdown. The text returns to the
        // get_code string and the button becomes clickable again.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        assertEquals(activity.getString(R.string.get_code), codeText());
        assertTrue(activity.getCodeText.isClickable());
    }

    @Test
    public void sendCodeServerRefusalLetsTheUserAskAgain() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 binds a free port. Every request is counted and answered with code 1 and a
        // message.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            asked.incrementAndGet();
            byte[] body = "{\"code\":1,\"msg\":\"短信发送失败\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            System.setProperty("cheku.server", "http://127.0.0.1:" + refusing.getAddress().getPort());
            // The host property is changed and Api.apiService cleared before the tap, and the
            // asked count shows the requests then reach this server.
            Api.apiService = null;
            activity.phoneEdit.setText(PHONE);
            tap(R.id.tv_get_code);
            waitUntil(() -> "短信发送失败".equals(ShadowToast.getTextOfLatestToast()));
            // The second tap must send a second request, so asked reaching 2 shows the refusal
            // left the button usable with no countdown.
            tap(R.id.tv_get_code);
            waitUntil(() -> asked.get() == 2);
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void loginWithCodeStoresTheLoginAndReturnsResultTwo() throws Exception {
        activity.phoneEdit.setText(PHONE);
        tap(R.id.tv_get_code);
        waitUntil(() -> server.lastCode(PHONE) != null);
        activity.codeEdit.setText(server.lastCode(PHONE));
        // One tap on iv_agreement ticks the agreement that login requires.
        tap(R.id.iv_agreement);
        tap(R.id.tv_login_by_code);
        // Finishing marks the end of the login, after which the result code 2, the stored phone,
        // the isLogin flag and a non-empty token are checked.
        waitUntil(() -> activity.isFinishing());

        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(PHONE, prefs().getString("u_phone", ""));
        assertFalse(prefs().getString("token", "").isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStoresNothing() throws Exception {
        activity.phoneEdit.setText(PHONE);
        activity.codeEdit.setText("000000x");
        tap(R.id.iv_agreement);
        tap(R.id.tv_login_by_code);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        // contains is used instead of a default value, so neither key may have been written at
        // all.
        assertFalse(prefs().contains("isLogin"));
        assertFalse(prefs().contains("token"));
    }

    @Test
    public void expiredTokenOnAListOpensTheLoginScreen() throws Exception {
        // The list reads this expired token. The rejection shows 登录失效, starts LoginActivity and
        // stores isLogin as false; the default true below would not match an absent key.
        prefs().edit().putBoolean("isLogin", true).putString("token", "expired").apply();
        EquipMentListActivity list = Robolectric.buildActivity(EquipMentListActivity.class,
                new Intent().putExtra("title", 1)).setup().get();
        waitUntil(() -> "登录失效".equals(ShadowToast.getTextOfLatestToast()));

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getBoolean("isLogin", true));
    }

    @Test
    public void agreementLinksOpenTheirWebPages() {
        tap(R.id.tv_user_agreement);
        // Each getNextStartedActivity takes the intent started by the tap just before it, so the
        // two are read in tap order.
        Intent user = shadowOf(activity).getNextStartedActivity();
        tap(R.id.tv_privacy_policy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();

        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(AppConstants.USER_AGREEMENT_URL, user.getStringExtra("url"));
        assertEquals(AppConstants.PRIVACY_CLAUSE_URL, privacy.getStringExtra("url"));
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedWithoutARequest() {
        // Three refusals follow: an empty phone, then a malformed one on get-code, then the same
        // number on login, each showing its own toast.
        tap(R.id.tv_get_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        activity.phoneEdit.setText("12812345678");
        // The text is kept as typed, so the refusal below comes from the check of its form and not
        // from the field.
        assertEquals("12812345678", activity.phoneEdit.getText().toString());
        tap(R.id.tv_get_code);
        activity.codeEdit.setText("123456");
        tap(R.id.iv_agreement);
        tap(R.id.tv_login_by_code);
        // Each refused tap shows its toast at once; a request sent instead would show none.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // codeRequesting stays false, so no code request was under way.
        assertFalse(activity.codeRequesting);
    }

    @Test
    public void loginNeedsTheAgreementTicked() throws Exception {
        activity.phoneEdit.setText(PHONE);
        tap(R.id.tv_get_code);
        waitUntil(() -> server.lastCode(PHONE) != null);
        activity.codeEdit.setText(server.lastCode(PHONE));
        // Two taps tick and then untick the agreement, leaving agreed false.
        tap(R.id.iv_agreement);
        tap(R.id.iv_agreement);
        tap(R.id.tv_login_by_code);

        assertEquals("请选择登录协议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.agreed);
        assertFalse(prefs().contains("token"));
        assertFalse(activity.isFinishing());
    }
}
