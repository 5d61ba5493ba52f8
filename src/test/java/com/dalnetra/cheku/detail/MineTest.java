/*
 * Robolectric tests of the account tab and the list screens it opens, each run against a
 * TestBackend created before the test and stopped after it. Each test seeds the backend or the
 * stored login first, then opens MainActivity through openMine, which waits for the config,
 * selects the tab, waits for the fragment's view and calls onResume by hand. Results are read from
 * the fragment's views, the stored preferences, the intents the screens start and the toasts
 * shown. The share test swaps the fragment's wxApi for a WxRecorder proxy before tapping, so the
 * requests sent can be inspected.
 */
package com.dalnetra.cheku.detail;

import static com.dalnetra.cheku.TestBackend.idle;
import static com.dalnetra.cheku.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.EquipMentListActivity;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.center.share.MineFragment;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static final String PHONE = "13812345678";
    private TestBackend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = new TestBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the program's main screen and goes to tab 4 as its tab bar does. */
    private MineFragment openMine() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.config != null);
        main.selectMineTab();
        waitUntil(() -> main.mineFragment.getView() != null);
        // onResume is called by hand only after the view exists, so the fragment's resume work
        // runs with its views in place.
        main.mineFragment.onResume();
        return main.mineFragment;
    }

    private static String text(MineFragment f, int id) {
        // Reads a TextView by id from the fragment's view, so it may only be called once openMine
        // has returned.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        return PrefsManager.getInstance().prefs;
    }

    @Test
    public void mineShowsTheCountsAndTheThreeListsPage() throws Exception {
        // One browse, one favourite and one inquiry are recorded, each for a different car id.
        // That makes every count 1 and lets each list's only item show which list it came from.
        // The inquiry call passes no token and is tied to the account by its mobile parameter.
        String token = backend.login(PHONE);
        backend.get("carUser/browse/add?carBaseInfoId=1001", token);
        backend.get("carUser/collect/upd?carBaseInfoId=1002&collectStatus=1", token);
        backend.get("userClue/saveUserClue?mobile=" + PHONE + "&kind=2&source=2&sourceButton=x&carBaseInfoId=1003", null);
        MineFragment mine = openMine();
        waitUntil(() -> "1".equals(text(mine, R.id.inquiryCountView)));
        assertEquals("1", text(mine, R.id.browseCountView));
        assertEquals("1", text(mine, R.id.collectCountView));
        // The greeting hides the middle four of the eleven digits: 13812345678 becomes
        // 138****5678.
        assertEquals("你好，138****5678", text(mine, R.id.phoneText));

        // The three arrays line up by index. For example, index 1 is the favourites entry, titled
        // 我的收藏, and holds car 1002.
        int[] entries = {R.id.firstEquipLayout, R.id.secondEquipLayout, R.id.thirdEquipLayout};
        String[] titles = {"浏览记录", "我的收藏", "询价记录"};
        String[] ids = {"1001", "1002", "1003"};
        for (int i = 0; i < 3; i++) {
            mine.getView().findViewById(entries[i]).performClick();
            // getNextStartedActivity also removes the intent, so each pass of the loop sees only
            // the one its own click started.
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(EquipMentListActivity.class.getName(), list.getComponent().getClassName());
            // The list screen is built from the started intent, so it gets the same extras the
            // entry set.
            EquipMentListActivity el = Robolectric.buildActivity(EquipMentListActivity.class, list).setup().get();
            waitUntil(() -> el.items.size() == 1);
            assertEquals(ids[i], el.items.get(0).getId());
            assertEquals(titles[i], el.titleView.getText().toString());
            View call = el.findViewById(R.id.maincall); // at the right, not over 返回, with 找车 hidden
            // The call button's right edge equals its parent's width, which puts it flush at the
            // right.
            assertEquals(((View) call.getParent()).getWidth(), call.getRight());
            // Load-more is invoked directly. After the sleep and idle, the page must have moved to
            // 2 while the list still holds its one item, so the next page added nothing.
            el.adapter.loadMoreListener.onLoadMore();
            Thread.sleep(300);
            idle();
            assertEquals(2, el.page);
            assertEquals(1, el.items.size());
        }
    }

    @Test
    public void refreshingFavouritesThatBecameEmptyClearsTheListAndStops() throws Exception {
        String token = backend.login(PHONE);
        backend.get("carUser/collect/upd?carBaseInfoId=1002&collectStatus=1", token);
        // The favourites list is opened directly with title extra 2, the same list the second
        // entry opens above.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), EquipMentListActivity.class).putExtra("title", 2);
        EquipMentListActivity el = Robolectric.buildActivity(EquipMentListActivity.class, list).setup().get();
        waitUntil(() -> el.items.size() == 1);
        // Setting collectStatus to 0 removes the favourite on the backend, so the refresh below
        // gets an empty first page.
        backend.get("carUser/collect/upd?carBaseInfoId=1002&collectStatus=0", token);
        el.refreshLayout.setRefreshing(true); // as a pull does, then what its listener does
        // page is reset to 1 before loadData, so the refresh asks for the first page and not the
        // next one.
        el.page = 1;
        el.loadData();
        // The refresh indicator being cleared marks the request as done. items must then be empty
        // rather than still holding the old entry.
        waitUntil(() -> !el.refreshLayout.isRefreshing());
        assertTrue(el.items.isEmpty());
    }

    @Test
    public void signOutClearsTheLocalLogin() throws Exception {
        backend.login(PHONE);
        MineFragment mine = openMine();
        mine.getView().findViewById(R.id.stopCleanView).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The defaults passed here differ from the expected values, so these asserts prove the
        // keys were written. isLogin is stored as false, and token and u_phone are set to empty
        // strings rather than removed.
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("token", null));
        assertEquals("", prefs().getString("u_phone", null));
    }

    @Test
    public void accountCancellationEndsTheSessionOnTheServer() throws Exception {
        String token = backend.login(PHONE);
        MineFragment mine = openMine();
        // logoutView cancels the account, and the toast text marks the end of the server call.
        mine.getView().findViewById(R.id.logoutView).performClick();
        waitUntil(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("token", null));
        // The old token is refused afterwards: a request made with it returns text holding 401.
        assertTrue(backend.get("carUser/info", token).contains("401"));
    }

    @Test
    public void anExpiredTokenSendsMineToLogin() throws Exception {
        // commit writes synchronously, so the expired login is stored before MainActivity starts
        // and reads it.
        prefs().edit().putBoolean("isLogin", true).putString("token", "expired").putString("u_phone", PHONE).commit();
        openMine();
        // peek leaves the intent in place, and the wait ends only once the started activity is
        // LoginActivity.
        waitUntil(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("登录失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appShareWorksWithoutAStoredPhoneAndReachesWeChat() throws Exception {
        // WeChat must be registered as installed before the share path runs.
        WxRecorder.installWeChat(RuntimeEnvironment.getApplication());
        backend.login(PHONE);
        MineFragment mine = openMine();
        // Signing out first clears u_phone, so the share runs with no stored phone.
        mine.getView().findViewById(R.id.stopCleanView).performClick();
        WxRecorder wx = new WxRecorder();
        // The proxy replaces the fragment's API after sign-out. It keeps each sendReq request
        // while still passing it on to the real API.
        mine.wxApi = wx.wrap(main, mine.wxAppId);
        assertEquals(View.VISIBLE, mine.shareView.getVisibility());
        mine.shareView.performClick();
        waitUntil(() -> mine.shareDialog != null && mine.shareDialog.isShowing());
        // first_option shares to a chat, so the recorded request must use WXSceneSession and carry
        // a non-empty image.
        mine.shareDialog.findViewById(R.id.first_option).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) wx.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }
}
