/*
 * Handles the result of fetching a server token for a login view, where success continues the
 * login. A failure is reported on the main thread, either to the view's callback as a server-token
 * error or, when there is no callback, by cancelling the view. The view is also cancelled straight
 * away when the one-key login for its carrier reports that it is available.
 */
package f.j.c.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.prileLix.srsZKR.srs0hf.widget.LoginContentView;

import sdk.verify.Callback;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.verify.core.auth.onekey.CtccOneKeyImpl;
import auth.cmcc.onekey.CuccOneKeyImpl;
import auth.cmcc.onekey.OneKeyLoginController;

public final class TokenCallback implements Callback {
    public final LoginContentView session;

    public TokenCallback(LoginContentView view) {
        this.session = view;
    }

    @Override public final void onError(final VerifyException e) {
        // Report the failure on the main thread
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                if(session.callback != null){
                    // The original cause is kept when there is one; a null exception, or one
                    // without a cause, gives a plain server-token error.
                    if(e != null && e.getCause() != null){
                        session.callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_SERVER_TOKEN_ERR, e.getCause()));
                    }else {
                        session.callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_SERVER_TOKEN_ERR));
                    }
                }else {
                    LoginContentView.cancel(session);
                }
                // Returning false lets the Handler fall through to its own handleMessage, which
                // does nothing by default.
                return false;
            }
        }).sendEmptyMessage(0);

        // An unknown or empty operator counts as available
        boolean available = true;
        // Matching is exact and case-sensitive, so "cmcc" counts as unknown.
        if(!TextUtils.isEmpty(session.operator)){
            if(TextUtils.equals(session.operator, "CTCC")){
                available = CtccOneKeyImpl.getInstance().available;
            }else if(TextUtils.equals(session.operator, "CMCC")){
                available = OneKeyLoginController.getInstance().available;
            }else if(TextUtils.equals(session.operator, "CUCC")){
                available = CuccOneKeyImpl.getInstance().available;
            }
        }
        // The message above is only queued, so this check does not wait for it. With no callback,
        // cancel can run both here and on the main thread.
        if(available){
            LoginContentView.cancel(session);
        }

    }

    @Override public final void onSuccess(Object obj) {
        LoginContentView.continueLogin(session);
    }
}
