/*
 * Runs one operator's one-key login as a lazily created singleton. verify reuses the pre-login
 * result kept in VerifyContext while more than 30 seconds of it are left, otherwise runs preVerify
 * first and stores its result there, then opens an AuthDialog. PreVerifyManager holds that dialog,
 * so prepare and cancel act on the one last shown and do nothing when none exists.
 */
package sdk.verify.core.auth.onekey;

import auth.cmcc.onekey.preverify.AuthDialog;
import auth.cmcc.onekey.preverify.PreVerifyManager;
import cn.com.chinatelecom.account.sdk.CtAuth;
import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;
import f.j.c.model.OperatorLoginResult;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.verify.Callback;
import sdk.verify.VerifyContext;
import sdk.verify.onekey.OneKeyImpl;

/**
 * CTCC one-key login: pre-login through CtAuth, then the SDK's own auth page (AuthDialog).
 */
public class CtccOneKeyImpl extends OneKeyImpl {
    public static CtccOneKeyImpl instance;
    /**
     * Seconds, as handed to CtAuth; setTimeout converts from milliseconds.
     */
    public int timeout = 10;

    public static synchronized CtccOneKeyImpl getInstance() {
        if (instance == null) {
            instance = new CtccOneKeyImpl();
        }
        return instance;
    }

    @Override
    public void prepare() {
        AuthDialog dialog = PreVerifyManager.getInstance().dialog;
        if (dialog != null) {
            dialog.prepare();
        }
    }

    @Override
    public void preVerify(Callback<OperatorAuthResult> callback) {
        CtAuth.getInstance().requestPreLogin(timeout, (code, message, response) -> {
            // Status 0 and a null seq are passed because this callback supplies neither.
            OperatorLoginResult result = new OperatorLoginResult(code, message, 0, response, null);
            // Only code 0 is success; otherwise the result's description, which holds the JSON
            // parse message if parsing failed, becomes the error's cause text.
            if (code == 0) {
                callback.onSuccess(result);
            } else {
                callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable(result.description)));
            }
        });
    }

    @Override
    public void verify(Callback<AccessTokenResult> callback) {
        OperatorAuthResult preResult = VerifyContext.getInstance().preVerifyResult;
        // The 30 s margin means a cached result expiring in 20 s triggers a fresh pre-login, while
        // one expiring in 40 s opens the auth page at once.
        if (preResult != null && preResult.expireTime - 30 * 1000 > System.currentTimeMillis()) {
            showAuth(callback);
            return;
        }
        preVerify(new Callback<OperatorAuthResult>() {
            @Override
            public void onSuccess(OperatorAuthResult result) {
                // Storing the fresh result lets later verify calls skip pre-login until it nears
                // expiry.
                VerifyContext.getInstance().preVerifyResult = result;
                showAuth(callback);
            }

            @Override
            public void onError(VerifyException e) {
                callback.onError(e);
            }
        });
    }

    public void showAuth(Callback<AccessTokenResult> callback) {
        AuthDialog dialog = new AuthDialog(2, available, ready, callback, VerifyContext.getInstance().uiSettings);
        // The new dialog replaces any earlier one in PreVerifyManager, so later prepare and cancel
        // calls reach this one.
        PreVerifyManager.getInstance().dialog = dialog;
        dialog.show(context, null);
    }

    @Override
    public void cancel() {
        AuthDialog dialog = PreVerifyManager.getInstance().dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void setTimeout(int timeout) {
        // Integer division truncates: 1500 ms gives 1 s, and anything under 1000 ms gives 0.
        this.timeout = timeout / 1000;
    }
}
