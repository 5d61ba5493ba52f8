// Stand-in for the unserved China Telecom (CTCC) one-key-login SDK: only the members the app calls.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class CtAuth {
    public static CtAuth instance;
    public Context context;
    public String appId;
    public String appSecret;
    public boolean debug;

    public static synchronized CtAuth getInstance() {
        if (instance == null) {
            instance = new CtAuth();
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret, boolean debug) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.debug = debug;
    }

    /** Pre-login answer: code 0 with {"accessCode":"optoken-<line 1 number>","fakeMobile","exp"}, or an error code. */
    public interface ResultListener {
        void onResult(int code, String message, String response);
    }

    public static final int ERR_NOT_INIT = 80000, ERR_NO_SIM = 80001, ERR_NO_NUMBER = 80002;

    public void requestPreLogin(int timeoutSeconds, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (TextUtils.isEmpty(appId)) {
                listener.onResult(ERR_NOT_INIT, "SDK not initialised", null);
            } else if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                listener.onResult(ERR_NO_SIM, "No SIM", null);
            } else if (TextUtils.isEmpty(tm.getLine1Number())) {
                listener.onResult(ERR_NO_NUMBER, "Number unavailable", null);
            } else {
                String phone = tm.getLine1Number();
                String masked = phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
                listener.onResult(0, "ok", "{\"accessCode\":\"optoken-" + phone + "\",\"fakeMobile\":\"" + masked + "\",\"exp\":600}");
            }
        });
    }
}
