package com.dalnetra.cheku.detail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat shown as installed in Robolectric's package manager (with the signature the SDK checks),
 * and the SDK's IWXAPI wrapped so the requests handed to sendReq are kept for the test.
 */
class WxRecorder {
    /**
     * Every request passed to sendReq, in order, including ones the real SDK then fails on.
     */
    final List<BaseReq> sent = new ArrayList<>();
    /** The message object of each request as the app built it (the SDK may swap it afterwards). */
    final List<Object> media = new ArrayList<>();

    static void installWeChat(Context context) throws Exception {
        // The signature the SDK checks is read from its own private field, so it always matches
        // the SDK in use.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) f.get(null))};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    IWXAPI wrap(Context context, String appId) {
        IWXAPI real = WXAPIFactory.createWXAPI(context, appId);
        // The proxy records sendReq before forwarding, so a request is kept even if the real call
        // throws.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        // Every sendReq is assumed to carry a SendMessageToWX.Req; any other
                        // request type would throw ClassCastException here.
                        media.add(((com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) args[0]).message.mediaObject);
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // A failing sendReq is reported as false, as an unsent message would be;
                        // other methods rethrow the real cause.
                        if (method.getName().equals("sendReq")) {
                            return false;
                        }
                        throw e.getCause();
                    }
                });
    }
}
