/*
 * Wraps a carrier one-key login SDK behind the OneKeyImpl contract. verify reuses a pre-verify
 * result cached in VerifyContext while more than 30 seconds of its lifetime remain; otherwise it
 * runs preVerify first, then shows an AuthDialog whose outcome goes straight to the caller. A SIM
 * serial kept in CacheStore guards that cache, so a changed SIM discards it. The dialog shown last
 * is stored on PreVerifyManager, where prepare and cancel act on it. A timeout given to setTimeout
 * takes effect only at the next preVerify.
 */
package auth.cmcc.onekey;

import android.text.TextUtils;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;

import f.j.c.cache.CacheStore;
import sdk.verify.Callback;
import sdk.verify.VerifyContext;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;
import f.j.c.model.OperatorLoginResult;
import sdk.verify.onekey.OneKeyImpl;
import auth.cmcc.onekey.preverify.AuthDialog;
import auth.cmcc.onekey.preverify.PreVerifyManager;
import sdk.log.Logger;
import app.util.CommonUtils;

public class CuccOneKeyImpl extends OneKeyImpl {
    /**
     * Lazily created by getInstance under a class lock; the constructor stays public, so other
     * instances can still be made directly.
     */
    public static CuccOneKeyImpl instance = null;
    /**
     * Seconds passed to the SDK login; stays 10 unless a configured value from 1 to 10 replaces
     * it.
     */
    public int timeout = 10;
    /**
     * Whole seconds derived from the milliseconds given to setTimeout; zero means nothing usable
     * was configured.
     */
    public int configTimeout;

    public CuccOneKeyImpl() {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CuccOneKeyImpl", "CuccOneKeyImpl", "Initialize CuccOneKeyImpl.");
    }

    public static CuccOneKeyImpl getInstance() {
        if (instance == null) {
            synchronized (CuccOneKeyImpl.class) {
                if (instance == null) {
                    instance = new CuccOneKeyImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public final void prepare() {
        AuthDialog dialog = PreVerifyManager.getInstance().dialog;
        if (dialog != null) {
            dialog.prepare();
        }
    }

    @Override
    public final void preVerify(final Callback<OperatorAuthResult> callback) {

        // Values outside 1 to 10 are ignored and the previous timeout is kept: setTimeout(5000)
        // gives 5 and is used, while setTimeout(30000) gives 30 and is skipped.
        if (configTimeout > 0 && configTimeout <= 10) {
            timeout = configTimeout;
        }

        ToolUtils.clearCache(context);
        UiOauthManager.getInstance(context).login(timeout, new CallBack<Object>() {

            @Override
            public void onSuccess(int code, String message, int opToken,
                                                Object callBackToken, String linkId) {
                final OperatorLoginResult result = new OperatorLoginResult(code, message, opToken, callBackToken, linkId);
                // Only code 0 counts as success; any other code arriving here is reported as an
                // access-code error carrying the result's description.
                if (code == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR,
                            new Throwable(result.description)));
                }

            }

            @Override
            public void onFailed(int code, int errorType, String message, String linkId) {
                // errorType fills the slot that holds opToken on success, and no callback token is
                // passed.
                final OperatorLoginResult result = new OperatorLoginResult(code, message, errorType, null, linkId);
                callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR,
                        new Throwable(result.description)));
            }

        });
    }

    @Override
    public final void setTimeout(int timeout) {
        // Integer division truncates, so 1500 ms becomes 1, and anything under 1000 ms becomes 0,
        // which preVerify treats as unset.
        this.configTimeout = timeout / 1000;
    }

    @Override
    public final void setDebug(boolean debug) {
        // A missing SDK class or method is swallowed, so setDebug then has no effect instead of
        // throwing.
        try {
            SDKManager.setDebug(debug);
        } catch (NoClassDefFoundError e) {
            // ignore
        } catch (NoSuchMethodError e) {
            // ignore
        }
    }

    @Override
    public final void cancel() {
        AuthDialog dialog = PreVerifyManager.getInstance().dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public final void verify(final Callback<AccessTokenResult> callback) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CuccOneKeyImpl", "getAccessToken", "Start getting operator token");

        // If there is no cached SIM serial, or it no longer matches the current one,
        // the cached pre-verify result is discarded.
        if (TextUtils.isEmpty(CacheStore.getSimSerial())) {
            // On the first call the current SIM id is only recorded, and any cached pre-verify
            // result is kept.
            CacheStore.saveSimSerial(CommonUtils.getSimId());
        } else if (!TextUtils.isEmpty(CacheStore.getSimSerial()) && !CacheStore.getSimSerial().equals(CommonUtils.getSimId())) {
            VerifyContext.getInstance().preVerifyResult = null;
            CacheStore.saveSimSerial(CommonUtils.getSimId());
        }

        final OperatorAuthResult preResult = VerifyContext.getInstance().preVerifyResult;
        // Needs more than 30 s of lifetime left: with expireTime 100000 and now 70000, 70000 >
        // 70000 is false, so preVerify runs again.
        if (preResult != null && preResult.expireTime - 30 * 1000 > System.currentTimeMillis()) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CuccOneKeyImpl", "getAccessToken", "Use cached access token.");
            showOperatorAuth(callback);
        } else {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CuccOneKeyImpl", "getAccessToken", "No cache, invoke preGetAccessToken firstly.");
            preVerify(new Callback<OperatorAuthResult>() {
                @Override
                public void onSuccess(final OperatorAuthResult result) {
                    // Stores the fresh result so later verify calls within its lifetime skip
                    // preVerify.
                    VerifyContext.getInstance().preVerifyResult = result;

                    showOperatorAuth(callback);
                }

                @Override
                public void onError(VerifyException e) {
                    callback.onError(e);
                }

            });
        }
    }

    public final void showOperatorAuth(final Callback<AccessTokenResult> callback) {
        PreVerifyManager manager = PreVerifyManager.getInstance();
        // available and ready are inherited fields passed as they stand; the wrapper callback
        // forwards both outcomes unchanged.
        AuthDialog dialog = new AuthDialog(1, available, ready, new Callback<AccessTokenResult>() {
            @Override
            public void onSuccess(final AccessTokenResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(VerifyException e) {
                callback.onError(e);
            }
        }, VerifyContext.getInstance().uiSettings);
        // Registered before show, so cancel and prepare reach this dialog from the moment it is
        // opened.
        manager.dialog = dialog;
        dialog.show(context, null);
    }

}
