/*
 * Robolectric test of the picture-to-poster flow against a TestBackend. Five car pictures served
 * by the backend are picked in PreViewPicActivity. The bottom bar then builds a poster file and
 * starts NewsPagerActivity with its path. That screen shares the poster to a WeChat chat through a
 * WxRecorder proxy and then finishes.
 */
package com.dalnetra.cheku.detail;

import static com.dalnetra.cheku.TestBackend.idle;
import static com.dalnetra.cheku.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.DetailBean;
import com.dalnetra.cheku.ui.NewsPagerActivity;
import com.dalnetra.cheku.ui.PreViewPicActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PosterShareTest {
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fivePicturesMakeAPosterThatIsSharedToWeChat() throws Exception {
        ArrayList<DetailBean.PicsBean> pics = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            DetailBean.PicsBean pic = new DetailBean.PicsBean();
            // Each picture path points at an image on the test backend, numbered 1 to 5 for car
            // 1001.
            pic.picPath = backend.server.url() + "img/cars/1001-" + i + ".png";
            pics.add(pic);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreViewPicActivity.class)
                .putExtra("list", pics).putExtra("id", "1001");
        PreViewPicActivity a = Robolectric.buildActivity(PreViewPicActivity.class, intent).setup().get();
        // Measuring and laying out at 1080 by 4000 gives the list real bounds. View holders then
        // exist for all five positions and the photo has a height above zero.
        a.recyclerView.measure(1080, 4000);
        a.recyclerView.layout(0, 0, 1080, 4000);
        assertTrue(a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).getHeight() > 0);
        // Each photo tap is followed by idle so its work completes. After five taps, urls must
        // hold all five pictures.
        for (int i = 0; i < 5; i++) {
            a.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_photo).performClick();
            idle();
        }
        assertEquals(5, a.urls.size());
        a.findViewById(R.id.bottom_bar).performClick();
        // The poster is built before the next activity starts, so the test waits for the intent
        // and then checks that the file at its newspath is not empty.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent poster = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsPagerActivity.class.getName(), poster.getComponent().getClassName());
        assertTrue(new File(poster.getStringExtra("newspath")).length() > 0);

        // WeChat is registered as installed before NewsPagerActivity is created.
        WxRecorder.installWeChat(RuntimeEnvironment.getApplication());
        NewsPagerActivity news = Robolectric.buildActivity(NewsPagerActivity.class, poster).setup().get();
        assertNotNull(news.newsBitmap);
        // The share row keeps to the bottom, below the title bar.
        assertTrue(news.findViewById(R.id.share_bar).getTop() >= news.findViewById(R.id.rl_lay).getBottom());
        WxRecorder wx = new WxRecorder();
        news.wxApi = wx.wrap(news, news.wxAppId);
        news.findViewById(R.id.wx_session_ll).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) wx.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        // A request is recorded as sent to a chat with image bytes, and the poster screen then
        // finishes.
        assertTrue(news.isFinishing());
    }
}
