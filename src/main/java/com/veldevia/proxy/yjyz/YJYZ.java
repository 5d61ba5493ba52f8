/*
 * Static entry point for the one-key login flow. init passes the app context, id, key and SDK
 * version to SdkContext, and isSupportLogin decides support from the carrier type and a
 * disabled-carrier table. The three factory methods hand out fresh requester objects, and the
 * finish and refresh calls act on every page that OneKeyController lists. Each method that touches
 * AldaVioSdk.verifyImpl first creates its oneKeyController if it is absent.
 */
package com.veldevia.proxy.yjyz;

import android.content.Context;

import com.veldevia.proxy.yjyz.customview.CustomViewRequester;
import com.veldevia.proxy.yjyz.login.LoginRequester;
import com.veldevia.proxy.yjyz.prelogin.PreLoginRequester;

import app.sdk.base.SdkContext;
import app.identity.StringTable;
import app.aldavio.AldaVioSdk;
import sdk.verify.VerifyImpl;
import sdk.log.Logger;
import sdk.verify.onekey.OneKeyImpl;
import sdk.verify.onekey.OneKeyController;
import app.util.CommonUtils;

import java.util.List;

/**
 * Static entry point for one-key login; every method reads or writes the shared
 * AldaVioSdk.verifyImpl state.
 */
public class YJYZ {
    public static final String SDK_VERSION_NAME = "2.0.9";

    public static void init(Context applicationContext, String aldaVioId, String aldaVioKey) {
        SdkContext.init(applicationContext, aldaVioId, aldaVioKey, StringTable.getString(57), SDK_VERSION_NAME);
    }

    public static String getVersion() {
        return SDK_VERSION_NAME;
    }

    public static Context getContext() {
        return SdkContext.getContext();
    }

    public static String getKey() {
        return SdkContext.key;
    }

    /**
     * 检测是否支持一键登录
     * @return true 支持 false 不支持
     */
    public static boolean isSupportLogin() {
        VerifyImpl verifyImpl = AldaVioSdk.verifyImpl;
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        // Only carrier types 1, 2 and 3 can be supported. The disabled table must hold at least
        // three entries: index 0 blocks type 3, index 1 blocks type 2 and index 2 blocks type 1.
        // Example: type 2 with table {0, 1, 0} gives false, while type 1 with the same table gives
        // true.
        int operatorType = CommonUtils.getCarrierType();
        int[] disabledOperators = CommonUtils.getDisabledCarriers();
        boolean supported;
        // 运营商类型无效或该运营商已被禁用时不支持
        if (operatorType == -1 || operatorType == -2 || operatorType != 1 && operatorType != 2 && operatorType != 3
                || disabledOperators[0] == 1 && operatorType == 3 || disabledOperators[1] == 1 && operatorType == 2
                || disabledOperators[2] == 1 && operatorType == 1) {
            supported = false;
        } else {
            // Only the supported branch logs this line; both branches log the final result below.
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "isVerifySupport", "true");
            supported = true;
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyImpl", "isVerifySupport", "result is " + supported);
        return supported;
    }

    /**
     * 预取号
     */
    public static PreLoginRequester preLogin() {
        // Each call returns a new requester, and nothing here is shared between them.
        return new PreLoginRequester();
    }

    /**
     * 拉取登录页
     */
    public static LoginRequester login() {
        return new LoginRequester();
    }

    /**
     * 自定义UI视图
     */
    public static CustomViewRequester addCustomView() {
        return new CustomViewRequester();
    }

    public static void finishAuthActivity() {
        VerifyImpl verifyImpl = AldaVioSdk.verifyImpl;
        // The flag is cleared before the pages are finished, so it is already false even if a
        // finish call throws.
        verifyImpl.authPageShowing = false;
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "finishOAuthPage", "Start finishOAuthPage.");
        List<OneKeyImpl> pages = OneKeyController.listOperatorImpls(true);
        if (!pages.isEmpty()) {
            for (OneKeyImpl page : pages) {
                page.finish();
            }
        }
    }

    public static void refreshAuthActivity() {
        VerifyImpl verifyImpl = AldaVioSdk.verifyImpl;
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "refreshOAuthPage", "refreshOAuthPage");
        List<OneKeyImpl> pages = OneKeyController.listOperatorImpls(true);
        if (!pages.isEmpty()) {
            for (OneKeyImpl page : pages) {
                // Uses the same page list as finishAuthActivity, but each page is refreshed
                // instead of closed.
                page.refresh();
            }
        }
    }
}
