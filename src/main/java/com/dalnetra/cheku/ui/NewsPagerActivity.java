/*
 * Shows a server-made share picture stored at the file path passed in the "newspath" extra, and
 * lets the user send it to a WeChat chat or to the WeChat timeline. onCreate sizes the image view,
 * decodes the file into newsBitmap for sharing and loads the same path into the view with Glide.
 * onClick handles both share buttons the same way apart from the scene. registerWxApi must return
 * true and newsBitmap must be non-null before a request is built, sent through wxApi and the
 * screen closed. The back and close buttons just finish the activity.
 */
package com.dalnetra.cheku.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnetra.cheku.R;

import app.util.CommonUtils;
import app.prefs.ScreenUtil;

public class NewsPagerActivity extends Activity implements View.OnClickListener {


    public TextView titleView;
    /**
     * Decoded from newsPath in onCreate. It stays null if decoding fails, and then both share
     * buttons do nothing.
     */
    public Bitmap newsBitmap;
    public LinearLayout closeLayout;
    /**
     * Application id handed to WXAPIFactory.createWXAPI in registerWxApi.
     */
    public String wxAppId = "YOUR_WX_APP_ID";

    public ImageView pictureView;
    /**
     * File path read from the "newspath" extra. Both the shared bitmap and the displayed picture
     * come from it.
     */
    public String newsPath;

    /**
     * Created lazily by registerWxApi and kept for later taps.
     */
    public IWXAPI wxApi;

    public FrameLayout backLayout;

    public LinearLayout sessionShareLayout;

    public LinearLayout timelineShareLayout;

    /**
     * Creates the WeChat API handle once and reuses it afterwards. If WeChat is not installed, a
     * toast is shown and the method returns false, so nothing is shared.
     */
    public boolean registerWxApi() {

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
        }

        boolean isValid = false;
        if (wxApi.isWXAppInstalled()) {
            isValid = true;
        } else {
            CommonUtils.showToast("未检测到微信APP");
        }
        if (!isValid) {
            return false;

        }

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // back_ll and close_ll share one branch. The two share branches differ only in req.scene.
        switch (v.getId()) {
            case R.id.back_ll:
            case R.id.close_ll:
                finish();
                break;

            case R.id.wx_session_ll:
                // Both conditions must hold. If WeChat is missing or the file could not be
                // decoded, the tap is ignored and the screen stays open.
                if (registerWxApi() && newsBitmap != null) {
                    WXImageObject imgObj = new WXImageObject(newsBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    newsBitmap.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // CommonUtils.withTimestamp with the "img" prefix gives each request its own
                    // transaction value.
                    req.transaction = CommonUtils.withTimestamp("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.userOpenId = "YOUR_WX_APP_ID";
                    wxApi.sendReq(req);
                    // Closing after sendReq returns the user to the previous screen once the
                    // request has been handed to WeChat.
                    finish();
                }
                break;
            case R.id.wx_timeline_ll:
                if (registerWxApi() && newsBitmap != null) {
                    WXImageObject imgObj = new WXImageObject(newsBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    newsBitmap.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = CommonUtils.withTimestamp("img");
                    req.message = msg;
                    // The timeline scene posts the picture to the user's feed instead of a chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_WX_APP_ID";
                    wxApi.sendReq(req);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adapter_news);

        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.rl_lay).init();

        newsPath = getIntent().getStringExtra("newspath");

        backLayout = findViewById(R.id.back_ll);

        titleView = findViewById(R.id.title_tv);

        pictureView = findViewById(R.id.news_pic_iv);

        sessionShareLayout = findViewById(R.id.wx_session_ll);

        timelineShareLayout = findViewById(R.id.wx_timeline_ll);

        closeLayout = findViewById(R.id.close_ll);

        // The layout's bottom bar is hidden; this screen only uses the share and close controls.
        findViewById(R.id.bottom_bar).setVisibility(View.GONE);

        backLayout.setOnClickListener(this);
        titleView.setBackgroundResource(R.drawable.titlebar_gradientdrawable);

        sessionShareLayout.setOnClickListener(this);
        timelineShareLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);


        // Size the picture to two thirds of the screen width for known screen configurations
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int densityDpi = CommonUtils.getDensityDpi(this);
        // Only three screen configurations change lp.width; for any other width the layout's own
        // width is kept. Example for 1080 px at 480 dpi: 1080 × 2/3 = 720, minus
        // ScreenUtil.dp2px(60).
        if (width == 1080 && densityDpi == 480) {
            lp.width = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.6666666666666666) - ScreenUtil.dp2px(60);
        } else if (width == 720) {
            lp.width = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.6666666666666666) - ScreenUtil.dp2px(30);
        } else if (width == 1080 && densityDpi == 440) {
            lp.width = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.6666666666666666) - ScreenUtil.dp2px(30);
        }
        // Height follows the width at a fixed ratio of 1.9921875. A 600 px wide view becomes 1195
        // px tall (600 × 1.9921875 = 1195.3125, truncated by the cast).
        lp.height = (int) (lp.width * 1.9921875);
        pictureView.setLayoutParams(lp);
        Log.e("path----------------------------", newsPath);
        // The same file is loaded twice, independently: the decoded bitmap is kept for sharing,
        // while Glide handles display.
        newsBitmap = BitmapFactory.decodeFile(newsPath);
        Glide.with(this).load(newsPath).into(pictureView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
