// Stand-in for the unserved China Unicom (CUCC) one-key-login SDK: only the members the app calls.
// login() answers, on the main thread, with the SIM's access code "optoken-<line 1 number>" (which
// the backend stand-in accepts at carUser/login-jy), or fails with the operator's codes.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;

public class UiOauthManager {
    /** Failure codes: SDK not initialised, no SIM, no number on the SIM. */
    public static final int ERR_NOT_INIT = 1, ERR_NO_SIM = 2, ERR_NO_NUMBER = 3;
    public static UiOauthManager instance;
    public final Context context;
    public String lastAnswer;

    public UiOauthManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UiOauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new UiOauthManager(context);
        }
        return instance;
    }

    public void login(int timeoutSeconds, CallBack<Object> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String seq = String.valueOf(System.currentTimeMillis());
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (TextUtils.isEmpty(SDKManager.clientId)) {
                callBack.onFailed(ERR_NOT_INIT, 0, "SDK not initialised", seq);
            } else if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                callBack.onFailed(ERR_NO_SIM, 0, "No SIM", seq);
            } else if (TextUtils.isEmpty(tm.getLine1Number())) {
                callBack.onFailed(ERR_NO_NUMBER, 0, "Number unavailable", seq);
            } else {
                String phone = tm.getLine1Number();
                String masked = phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
                lastAnswer = "{\"accessCode\":\"optoken-" + phone + "\",\"fakeMobile\":\"" + masked + "\",\"exp\":600}";
                callBack.onSuccess(0, "ok", 0, lastAnswer, seq);
            }
        });
    }
}
