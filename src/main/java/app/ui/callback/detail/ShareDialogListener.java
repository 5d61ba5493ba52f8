/*
 * Handles the detail screen's share options. Before acting on any option it creates the WeChat API
 * object if needed and checks that the WeChat app is installed. If WeChat is missing, it shows a
 * toast and returns without closing the dialog. Option 2 shares the page as a webpage to moments,
 * option 1 shares it as a mini program to a chat, and option 3 opens the picture preview. Each
 * share reports an analytics event.
 */
package app.ui.callback.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.PreViewPicActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import app.dialog.OptionsDialog;
import app.prefs.AppConstants;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;

public class ShareDialogListener implements OptionsDialog.OptionListener {

    public final DetailActivity activity;

    public ShareDialogListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(OptionsDialog dialog, String which) {
        if (activity.wxApi == null) {
            // The API object is stored on the activity, so later taps reuse it.
            activity.wxApi = WXAPIFactory.createWXAPI(activity, activity.wechatAppId);
        }
        boolean result = activity.wxApi.isWXAppInstalled();
        if (!result) CommonUtils.showToast("未检测到微信APP");
        if (!result) return;
        if (activity.wxApi == null) {
            activity.wxApi = WXAPIFactory.createWXAPI(activity, activity.wechatAppId, false);
        }
        if ("2".equals(which)) {    //朋友圈
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = AppConstants.DETAIL_URL + activity.carId;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = activity.title;
            msg.description = "详情页";
            // Uses the thumbnail cached by DetailBitmapObserver, or the bundled placeholder when
            // no cached bitmap exists.
            Bitmap thumb = activity.cachedBitmap == null ? BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.no_car_200x150) : activity.cachedBitmap;
            // The moments thumbnail is forced to 150×150, so a 266×200 cached image is stretched
            // to a square.
            Bitmap scaleThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            msg.thumbData = CommonUtils.bitmapToBytes(scaleThumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.userOpenId = "YOUR_WECHAT_APP_ID";
            // In the WeChat SDK, scene 1 is the moments timeline.
            req.scene = 1;
            activity.wxApi.sendReq(req);
            HashMap<String, String> param = new HashMap<>();
            param.put("title", activity.title);
            param.put("deatilid", activity.carId);
            param.put("type", "朋友圈");
            CommonUtils.reportEvent("detail_share_to", param);
        } else if ("1".equals(which)) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = AppConstants.DETAIL_URL + activity.carId;
            miniProgram.miniprogramType = 0;        //0: release; 1: test; 2: preview
            miniProgram.userName = AppConstants.MINI_PROGRAM_ID;
            // The mini program opens its car detail page with this car's id as the query
            // parameter.
            miniProgram.path = "pages/carDetail/main?id=" + activity.carId;
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = activity.title;
            msg.description = "详情页";
            Bitmap thumb = activity.cachedBitmap == null ? BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.no_car_200x150) : activity.cachedBitmap;
            // Unlike the moments share, this thumbnail is sent at its cached size with no
            // rescaling.
            msg.thumbData = CommonUtils.bitmapToBytes(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            activity.wxApi.sendReq(req);
            HashMap<String, String> param = new HashMap<>();
            param.put("title", activity.title);
            param.put("deatilid", activity.carId);
            param.put("type", "小程序");
            CommonUtils.reportEvent("detail_share_to", param);
        } else if (which.equals("3") && activity.detail != null) {
            Intent intent = new Intent(activity, PreViewPicActivity.class);
            Bundle bundle = new Bundle();
            // The picture list goes in a Bundle as a Serializable, and the car id is sent as a
            // separate extra.
            bundle.putSerializable("list", (Serializable) activity.detail.getPics());
            intent.putExtras(bundle);
            intent.putExtra("id", activity.carId);
            activity.startActivity(intent);
        }
        // Reached for every option, including unknown ones, whenever WeChat is installed.
        dialog.dismiss();
    }

}
