/*
 * Handles the user's choice in the share dialog. It makes sure a WeChat API object exists and
 * stops with a toast when WeChat is not installed; otherwise it wraps the downloaded bitmap in an
 * image message and sends it. Type "2" targets the timeline and "1" a chat, each reporting its own
 * analytics event with the configured share title; any other type sends without setting a scene or
 * reporting anything. After sending, it dismisses the dialog and shows the fragment's loading
 * view, which MineFragment.onResume cancels when the user returns.
 */
package app.center.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnetra.cheku.bean.UrlEntity;
import com.dalnetra.cheku.widget.LoadView;

import app.dialog.OptionDialog;

import app.util.CommonUtils;

import java.util.HashMap;

public class ShareTypeCallback implements OptionDialog.OnOptionClickListener {
    public final UrlEntity entity;
    public final ShareObserver parent;

    public ShareTypeCallback(ShareObserver shareObserver, UrlEntity entity) {
        this.parent = shareObserver;
        this.entity = entity;
    }

    @Override
    public void onOptionClick(OptionDialog dialog, String type) {
        // Created once and cached on the fragment so later shares reuse it.
        if (parent.fragment.wxApi == null)
            parent.fragment.wxApi = WXAPIFactory.createWXAPI(parent.fragment.getActivity(), parent.fragment.wxAppId);

        boolean isWxInstalled;
        if (parent.fragment.wxApi.isWXAppInstalled()) {
            isWxInstalled = true;
        } else {
            CommonUtils.showToast("未检测到微信APP");
            isWxInstalled = false;
        }
        if (!isWxInstalled) {
            return;
        }
        if (parent.fragment.wxApi == null)
            parent.fragment.wxApi = WXAPIFactory.createWXAPI(parent.fragment.context, parent.fragment.wxAppId, false);
        // The bitmap decoded by ShareImageSource becomes the shared image.
        WXImageObject imgObj = new WXImageObject(entity.getBitmap());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //构造发送到微信的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is built from the prefix img by CommonUtils.withTimestamp.
        req.transaction = CommonUtils.withTimestamp("img");
        req.message = msg;
        req.userOpenId = parent.fragment.wxAppId;

        if ("2".equals(type)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            HashMap<String, String> start_eventAttributes = new HashMap<>();
            // Reads config.getShare(), so config must already be set, which MineFragment.onResume
            // does from MainActivity.
            start_eventAttributes.put("title", parent.fragment.config.getShare().getTitle());
            start_eventAttributes.put("type", "朋友圈");
            CommonUtils.reportEvent("mine_share", start_eventAttributes);

        } else if ("1".equals(type)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            HashMap<String, String> start_eventAttributes = new HashMap<>();
            start_eventAttributes.put("title", parent.fragment.config.getShare().getTitle());
            start_eventAttributes.put("type", "好友");
            // The chat branch reports under a different event name than the timeline branch.
            CommonUtils.reportEvent("detail_share_to", start_eventAttributes);
        }
        //调用api接口，发送数据到微信
        parent.fragment.wxApi.sendReq(req);
        dialog.dismiss();
        if (parent.fragment.loadingView == null)
            parent.fragment.loadingView = new LoadView(parent.fragment.context);
        parent.fragment.loadingView.show();
    }
}
