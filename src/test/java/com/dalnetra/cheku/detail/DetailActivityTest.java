/*
 * Exercises DetailActivity against a new backend server per test, through the same screens and
 * requests a user would trigger. open() builds the activity from a list-style intent, and click()
 * taps a view and drains the main looper, so each step's posted work has run before the next
 * assertion. Tests that need a session call backend.login first, which stores the token and phone
 * in prefs the way LoginActivity does. They then confirm the activity's requests through the
 * server's own lists (browse, collect and clue), queried with that token. Actions tried without a
 * session are checked by the LoginActivity start and the request code that identifies the action.
 */
package com.dalnetra.cheku.detail;

import static com.dalnetra.cheku.TestBackend.idle;
import static com.dalnetra.cheku.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.ArchivesBean;
import com.dalnetra.cheku.bean.UrlEntity;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.PreViewPicActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.buy.Stand;
import app.prefs.AppConstants;
import app.ui.callback.detail.DetailBitmapLoader;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Used for every login and expected back as the prefilled value of the consult and bargain
     * phone fields.
     */
    private static final String PHONE = "13812345678";
    private TestBackend backend;

    @Before
    public void setUp() {
        // TestBackend clears the API services, the prefs and the stored token, so every test
        // starts logged out with new clients.
        backend = new TestBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the detail page the way the car lists do and waits for car/detail. */
    private DetailActivity open(String id) throws Exception {
        // The title extra is what the title bar shows; the first test expects "三一重卡" from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", id).putExtra("title", "三一重卡");
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitUntil(() -> a.detail != null);
        return a;
    }

    private static void click(View v) {
        // Draining the looper right after the tap runs whatever the click posted, such as a dialog
        // or an activity start.
        v.performClick();
        idle();
    }

    @Test
    public void detailShowsTheStandInsCarAndRelatedCars() throws Exception {
        DetailActivity a = open("1001");
        assertEquals("三一重卡", a.titleText.getText().toString());
        assertEquals("车源编号 1001", a.carIdText.getText().toString());
        assertEquals("26.8", a.priceText.getText().toString());
        assertEquals(a.detail.getBaseInfo().getCarDescrible(), a.descriptionText.getText().toString());
        List<String> labels = new ArrayList<>();
        // Labels are collected in adapter order, so the assertion below also fixes the order of
        // the parameter cells.
        for (ArchivesBean cell : a.paramAdapter.archives) {
            labels.add(cell.getBottom());
        }
        assertEquals(List.of("品牌", "车系", "车型", "上牌时间", "吨位级别", "变速箱档位", "发动机品牌", "驱动形式",
                "排放标准", "马力"), labels);
        // Each cell holds its label at the bottom and its value at the top; the value is found
        // through the label's index.
        assertEquals("12档", a.paramAdapter.archives.get(labels.indexOf("变速箱档位")).getTop());
        assertEquals(3, a.picList.getAdapter().getItemCount());
        assertEquals("收藏", a.collectText.getText().toString());
        // Related cars come from a separate search that finishes later, and the car being shown
        // must not appear among them.
        waitUntil(() -> !a.searchResults.isEmpty());
        assertFalse(a.searchResults.stream().anyMatch(c -> "1001".equals(c.getId())));
    }

    @Test
    public void theShareThumbnailLoaderHandsTheImageOnAndCompletes() throws Exception {
        DetailActivity a = open("1001");
        byte[] png;
        // Fetches real PNG bytes of the first photo from the backend, so the local image host can
        // serve a decodable image.
        try (InputStream in = new URL(a.pics.get(0).getPicPath()).openStream()) {
            png = in.readAllBytes();
        }
        // An image host that, as the real one does, takes the loader's resize query with its '|'.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = host.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Request lines are read up to the blank line that ends the headers, so the
                    // reply goes out only after the whole request has arrived.
                    while (!request.readLine().isEmpty()) {
                    }
                    // Content-Length and Connection: close tell the client exactly where the image
                    // body ends.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: "
                            + png.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    s.getOutputStream().write(png);
                } catch (IOException ignored) {
                }
            }).start();
            // The loader is used as the subscribe function of an Observable. assertComplete
            // follows test() with no waiting, so the download has to finish inside subscribe and
            // emit an entity with a bitmap.
            TestObserver<UrlEntity> loaded = Observable.create(new DetailBitmapLoader(a,
                    "http://127.0.0.1:" + host.getLocalPort() + "/car.png")).test();
            loaded.assertComplete();
            assertNotNull(loaded.values().get(0).getBitmap());
        }
    }

    @Test
    public void loggedInDetailSendsABrowseRecord() throws Exception {
        String token = backend.login(PHONE);
        open("1003");
        // The browse record is sent in the background, so the server's browse list is polled until
        // car 1003 appears. A failed request counts as not there yet.
        waitUntil(() -> {
            try {
                return backend.get("carUser/browse/findList?pageIndex=1&pageSize=10", token).contains("1003");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void bannerTapOpensTheBrowserWithThePhotosAndExpandCanBeHiddenAgain() throws Exception {
        DetailActivity a = open("1001");
        // The banner is laid out by hand so its first page exists as a child and starts loading
        // its image.
        a.banner.measure(1080, 600);
        a.banner.layout(0, 0, 1080, 600);
        waitUntil(() -> ((ImageView) a.banner.getChildAt(0)).getDrawable() != null);
        click(a.banner.getChildAt(0));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MNImageBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, MNImageBrowserActivity.v.imageList.size());
        assertEquals(0, MNImageBrowserActivity.v.currentPosition);
        // Building the browser from the captured intent shows that the three photos reach its
        // pager as three pages.
        MNImageBrowserActivity browser = Robolectric.buildActivity(MNImageBrowserActivity.class, started).setup().get();
        assertEquals(3, browser.viewPager.getAdapter().getCount());

        // With a fourth photo the third carries "expand"; expanding shows "hide", hiding collapses again.
        a.picAdapter.pics = new ArrayList<>(a.pics);
        // The list is copied first, so adding a fourth photo (a duplicate of the first) leaves
        // a.pics at three.
        a.picAdapter.pics.add(a.pics.get(0));
        a.picAdapter.notifyDataSetChanged();
        // Laying out the list creates a holder at position 2, whose expand view is then clicked.
        a.picList.measure(1080, 4000);
        a.picList.layout(0, 0, 1080, 4000);
        click(a.picList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.expand));
        assertEquals(View.VISIBLE, a.hideButton.getVisibility());
        click(a.hideButton);
        assertTrue(a.picAdapter.collapsed);
        assertEquals(View.GONE, a.hideButton.getVisibility());
    }

    @Test
    public void collectTogglesAndFollowsTheAnswer() throws Exception {
        String token = backend.login(PHONE);
        DetailActivity a = open("1002");
        // The first tap collects and the second removes the collection. Each time, the label
        // switches only after the server answers, and the server's collect list confirms the
        // change.
        click(a.collectLayout);
        waitUntil(() -> "已收藏".equals(a.collectText.getText().toString()));
        assertTrue(a.collectLayout.isEnabled());
        assertTrue(backend.get("carUser/collect/findList?pageIndex=1&pageSize=10", token).contains("1002"));
        click(a.collectLayout);
        waitUntil(() -> "收藏".equals(a.collectText.getText().toString()));
        assertFalse(backend.get("carUser/collect/findList?pageIndex=1&pageSize=10", token).contains("1002"));
    }

    @Test
    public void askingARelatedCarsPriceWithoutLoginOpensLogin() throws Exception {
        DetailActivity a = open("1001");
        // The related list needs rows before the first row can be laid out and its ask button
        // clicked.
        waitUntil(() -> a.searchAdapter.getItemCount() > 0);
        Stand.clickRow(a.searchList, 0, R.id.mTvResultRecyclerAsk);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Each login-gated action starts LoginActivity with its own request code: 2 for asking a
        // related car's price, 3 for collecting, 4 for bargaining.
        assertEquals(2, login.requestCode);
    }

    @Test
    public void collectWithoutLoginGoesToLoginAndResumesAfterIt() throws Exception {
        DetailActivity a = open("1004");
        click(a.collectLayout);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3, login.requestCode);
        // The login happens while the activity waits. The result is then delivered with result
        // code 2, after which the activity carries out the pending collect on its own.
        String token = backend.login(PHONE);
        shadowOf(a).receiveResult(login.intent, 2, null);
        waitUntil(() -> "已收藏".equals(a.collectText.getText().toString()));
        assertTrue(backend.get("carUser/collect/findList?pageIndex=1&pageSize=10", token).contains("1004"));
    }

    @Test
    public void consultSendsTheClueAndRefusesMalformedPhones() throws Exception {
        String token = backend.login(PHONE);
        DetailActivity a = open("1005");
        click(a.callButton);
        EditText phone = a.phoneDialog.findViewById(R.id.phone_et);
        // The consult dialog's phone field is prefilled with the logged-in user's phone.
        assertEquals(PHONE, phone.getText().toString());

        // Ten digits and an empty field are each refused with their own toast, and no clue for car
        // 1005 reaches the server.
        phone.setText("1381234567");
        click(a.phoneDialog.findViewById(R.id.apply));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("");
        click(a.phoneDialog.findViewById(R.id.apply));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.get("userClue/findCkClueList?pageIndex=1&pageSize=10", token).contains("1005"));

        phone.setText(PHONE);
        click(a.phoneDialog.findViewById(R.id.apply));
        // Success is recognised by a newer dialog, distinct from phoneDialog and showing; then the
        // clue for 1005 is on the server.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != a.phoneDialog && d.isShowing();
        });
        assertTrue(backend.get("userClue/findCkClueList?pageIndex=1&pageSize=10", token).contains("1005"));
    }

    @Test
    public void bargainFilesAClueWithThePhone() throws Exception {
        String token = backend.login(PHONE);
        DetailActivity a = open("1006");
        click(a.negotiateButton);
        // The bargain dialog is also prefilled with the stored phone, so submitting right away
        // files the clue with it.
        assertEquals(PHONE, a.bargainDialog.phoneInput.getText().toString());
        click(a.bargainDialog.submitButton);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.get("userClue/findCkClueList?pageIndex=1&pageSize=10", token).contains("1006"));
    }

    @Test
    public void bargainWithoutLoginGoesToLogin() throws Exception {
        DetailActivity a = open("1006");
        click(a.negotiateButton);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(4, login.requestCode);
    }

    @Test
    public void shareReachesWeChatAsMiniProgramAndWebPageAndOpensThePosterPicker() throws Exception {
        // wx.sent and wx.media are read in send order, index 0 for the first share and 1 for the
        // second.
        WxRecorder.installWeChat(RuntimeEnvironment.getApplication());
        DetailActivity a = open("1001");
        WxRecorder wx = new WxRecorder();
        a.wxApi = wx.wrap(a, a.wechatAppId);
        click(a.toolView.findViewById(R.id.view_tool_right));
        click(a.shareDialog.findViewById(R.id.option_1));
        // Option 1 sends to a chat session: a mini program card with the car's page path, the
        // detail web URL and the activity's title.
        SendMessageToWX.Req card = (SendMessageToWX.Req) wx.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) wx.media.get(0);
        assertEquals("pages/carDetail/main?id=1001", mini.path);
        assertEquals(AppConstants.DETAIL_URL + "1001", mini.webpageUrl);
        assertEquals("三一重卡", card.message.title);

        click(a.toolView.findViewById(R.id.view_tool_right));
        click(a.shareDialog.findViewById(R.id.option_2));
        SendMessageToWX.Req page = (SendMessageToWX.Req) wx.sent.get(1);
        // Option 2 posts to the timeline as a plain web page pointing at the same detail URL.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, page.scene);
        assertEquals(AppConstants.DETAIL_URL + "1001", ((WXWebpageObject) wx.media.get(1)).webpageUrl);

        click(a.toolView.findViewById(R.id.view_tool_right));
        click(a.shareDialog.findViewById(R.id.option_3));
        // Option 3 makes no WeChat call; it starts PreViewPicActivity with the car id and its
        // three photos.
        Intent poster = shadowOf(a).getNextStartedActivity();
        assertEquals(PreViewPicActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("1001", poster.getStringExtra("id"));
        assertEquals(3, ((List<?>) poster.getSerializableExtra("list")).size());
    }

    @Test
    public void destroyWithoutResumeDoesNotFail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", "1001");
        // Goes through create, start, stop and destroy without ever resuming; the test passes as
        // long as no exception is thrown.
        Robolectric.buildActivity(DetailActivity.class, intent).create().start().stop().destroy();
    }
}
