package auth.cmcc.onekey;

import android.content.Intent;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.prileLix.srsZKR.srskTX.login.ui.CustomLoginActivity;

import java.util.HashMap;

import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;
import sdk.error.VerifyException;
import sdk.verify.Callback;
import sdk.verify.TokenGainer;

/**
 * CMCC one-key login: the SDK's server token first, then the CMCC auth page
 * (CustomLoginActivity over the operator's LoginAuthActivity), whose answer AccessTokenListener reads.
 */
public class OneKeyLoginController extends sdk.verify.onekey.OneKeyImpl {
    public static OneKeyLoginController instance;
    public HashMap operatorConfig;
    public int timeout;
    /** The page is open (or opening) and has not answered yet. */
    public boolean answerDue;

    /**
     * Built on first use and synchronized, so two threads get one instance.
     */
    public static synchronized OneKeyLoginController getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginController();
        }
        return instance;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void preVerify(Callback<OperatorAuthResult> callback) {
        new TokenGainer().getToken(false, new Callback<String>() {
            @Override
            public void onSuccess(String token) {
                OperatorAuthResult result = new OperatorAuthResult();
                // expireTime is Long.MAX_VALUE, so this result counts as never expiring. The token
                // itself is not kept.
                result.expireTime = Long.MAX_VALUE;
                callback.onSuccess(result);
            }

            @Override
            public void onError(VerifyException e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void verify(Callback<AccessTokenResult> callback) {
        // Notes whether the page has answered, so that finish() can end the verify for it.
        this.callback = new Callback<AccessTokenResult>() {
            @Override
            public void onSuccess(AccessTokenResult result) {
                answerDue = false;
                callback.onSuccess(result);
            }

            @Override
            public void onError(VerifyException e) {
                answerDue = false;
                callback.onError(e);
            }
        };
        // Set before the page can open, so the page's answer goes through the wrapper above.
        LoginAuthActivity.listener = new AccessTokenListener(this, this.callback);
        new TokenGainer().getToken(false, new Callback<String>() {
            @Override
            public void onSuccess(String token) {
                // Set just before the page opens. The wrapper clears it on either answer.
                answerDue = true;
                // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
                context.startActivity(new Intent(context, CustomLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onError(VerifyException e) {
                // A token failure goes straight to the caller, so answerDue is left as it was.
                callback.onError(e);
            }
        });
    }

    @Override
    public void cancel() {
        if (CustomLoginActivity.getInstance() != null) {
            CustomLoginActivity.getInstance().cancelLogin();
        }
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void finish() {
        // With no page open, there is nothing to close.
        if (CustomLoginActivity.getInstance() != null) {
            CustomLoginActivity.getInstance().finish();
        }
        // A page closed before it answered ends the verify as cancelled, so that a new one can start.
        if (answerDue) {
            // Goes through the wrapper, which clears answerDue, so a second finish does not report
            // again.
            callback.onError(new VerifyException(6119998, "User cancel grant"));
        }
    }

    @Override
    public void refresh() {
        // With no page open, there is nothing to lay out again.
        if (CustomLoginActivity.getInstance() != null) {
            CustomLoginActivity.getInstance().reinitLayout();
        }
    }
}
