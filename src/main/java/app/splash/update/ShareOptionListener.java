/*
 * Builds a WeChat web-page share for the car shown in a WebActivity or DetailWebActivity and sends
 * it to a chat or to Moments, depending on the option picked. The constructors store the activity
 * and its WeChat app id. onOptionSelected reads id, title and thumbnail from whichever activity it
 * holds, falls back to a bundled placeholder image, and dismisses the dialog after handing the
 * request to the WeChat API.
 */
package app.splash.update;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.DetailWebActivity;
import com.dalnetra.cheku.ui.WebActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.OptionsDialog;
import app.prefs.AppConstants;
import app.util.CommonUtils;

/**
 * Shares the web page's car (DETAIL_URL + id) with its title and thumbnail to WeChat: "1" to a
 * chat, "2" to Moments.
 */
public class ShareOptionListener implements OptionsDialog.OptionListener {
    public final Activity activity;
    public final String wxAppId;

    public ShareOptionListener(WebActivity activity) {
        this.activity = activity;
        this.wxAppId = activity.wxAppId;
    }

    public ShareOptionListener(DetailWebActivity activity) {
        this.activity = activity;
        this.wxAppId = activity.wxAppId;
    }

    @Override
    public void onOptionSelected(OptionsDialog dialog, String which) {
        // A new API object is made on each tap from the stored app id. When WeChat is missing, a
        // toast is shown and the method returns without dismissing the dialog.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, wxAppId);
        if (!wxApi.isWXAppInstalled()) {
            CommonUtils.showToast("未检测到微信APP");
            return;
        }
        String id;
        String title;
        Bitmap bitmap;
        // Only the two constructor types can reach here, so anything that is not a WebActivity is
        // cast to DetailWebActivity. That screen keeps its thumbnail in cachedBitmap, which
        // ImageObserver fills.
        if (activity instanceof WebActivity) {
            WebActivity web = (WebActivity) activity;
            id = web.id;
            title = web.title;
            bitmap = web.bitmap;
        } else {
            DetailWebActivity web = (DetailWebActivity) activity;
            id = web.id;
            title = web.title;
            bitmap = web.cachedBitmap;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = AppConstants.DETAIL_URL + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "详情页";
        // The placeholder drawable stands in until a thumbnail has downloaded. Either image is
        // then squeezed to 150x150, so a 266x200 thumbnail loses its aspect ratio.
        Bitmap thumb = bitmap == null ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.no_car_200x150) : bitmap;
        msg.thumbData = CommonUtils.bitmapToBytes(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags each request with its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any value other than "2", including "1" or null, sends the page to a chat session.
        req.scene = "2".equals(which) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
        dialog.dismiss();
    }
}
