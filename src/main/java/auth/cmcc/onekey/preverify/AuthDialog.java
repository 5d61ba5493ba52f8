package auth.cmcc.onekey.preverify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.aldavio.SdkInitializer;
import app.aldavio.sdk.model.UiSettings;
import app.auth.ui.LifecycleTracker;
import com.prileLix.srsZKR.srs0hf.widget.LoginContentView;
import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.verify.Callback;
import sdk.verify.TokenGainer;
import sdk.verify.UiCache;
import sdk.verify.VerifyContext;
import sdk.verify.onekey.LoginPageActions;

/**
 * The auth page for operators without a page of their own (CUCC, CTCC): a full-screen dialog over the
 * current activity, drawn as the China Mobile page is (LoginContentView). Login hands the pre-verified
 * access code on as the operator token; back cancels.
 */
public class AuthDialog implements LoginPageActions {
    public final int type;
    public final boolean available;
    public final boolean ready;
    public Callback<AccessTokenResult> tokenCallback;
    public UiSettings config;
    public OperatorAuthResult authResult;
    public Dialog dialog;
    public TextView numberView;
    public boolean answered;

    public AuthDialog(int type, boolean available, boolean ready, Callback<AccessTokenResult> tokenCallback, UiSettings config) {
        this.type = type;
        this.available = available;
        this.ready = ready;
        this.config = config;
        // Notes the answer, so that dismiss() can end the verify for a page closed without one.
        this.tokenCallback = new Callback<AccessTokenResult>() {
            @Override
            public void onSuccess(AccessTokenResult result) {
                // tokenCallback here is the constructor parameter, which shadows the field, so
                // this forwards to the caller instead of calling itself.
                answered = true;
                tokenCallback.onSuccess(result);
            }

            @Override
            public void onError(VerifyException e) {
                answered = true;
                tokenCallback.onError(e);
            }
        };
    }

    public void prepare() {
        // May be null when no pre-verify result is held; getFakeNumber and customizeLogin both
        // allow for that.
        authResult = VerifyContext.getInstance().preVerifyResult;
    }

    public void show(Context context, Bundle extras) {
        Activity activity = LifecycleTracker.currentActivity;
        // Without a current activity the dialog cannot be shown, so the verify ends with an error
        // at once.
        if (activity == null) {
            tokenCallback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR));
            return;
        }
        prepare();
        dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(buildContent(activity));
        // Back, or cancel(), ends the verify as a user cancel with code 6119998.
        dialog.setOnCancelListener(d -> tokenCallback.onError(new VerifyException(6119998, "User cancel grant")));
        dialog.show();
        // The show handler runs only after the dialog is on screen.
        SdkInitializer.SdkConfig events = UiCache.getInstance().pageConfig;
        if (events != null && events.showHandler != null) {
            events.showHandler.handle();
        }
    }

    /** The China Mobile page's drawing, from the same settings, with this dialog's actions. */
    public View buildContent(Context context) {
        LoginContentView page = new LoginContentView(context, this);
        // Kept so handleAuthResult can update the shown number later; null if the page has no
        // text1 view.
        numberView = page.findViewById(android.R.id.text1);
        return page;
    }

    @Override
    public String getFakeNumber() {
        // Empty string, not null, when there is no pre-verify result.
        return authResult == null ? "" : authResult.securityPhone;
    }

    @Override
    public Callback<AccessTokenResult> getCallback() {
        return tokenCallback;
    }

    @Override
    public void cancelLogin() {
        cancel();
    }

    @Override
    public void doOtherLogin() {
        // Answered before dismiss(), so dismiss() sees answered and sends no second, cancel,
        // error.
        tokenCallback.onError(new VerifyException(6119999, "User request other login"));
        dismiss();
    }

    /** The page has checked the agreement box; the pre-verified access code goes on as the operator token. */
    @Override
    public void customizeLogin() {
        // With no pre-verify result a login click does nothing and no answer is sent.
        if (authResult == null) {
            return;
        }
        SdkInitializer.SdkConfig events = UiCache.getInstance().pageConfig;
        if (events != null && events.clickHandler != null) {
            events.clickHandler.handle();
        }
        // The SDK token goes with the answer, as on the China Mobile page (fetched once, then cached).
        new TokenGainer().getToken(false, new Callback<String>() {
            @Override
            public void onSuccess(String token) {
                // authResult is read when the token arrives, so a result given meanwhile through
                // handleAuthResult is the one used.
                tokenCallback.onSuccess(new AccessTokenResult(authResult.accessCode, token, VerifyContext.getInstance().operator));
            }

            @Override
            public void onError(VerifyException e) {
                tokenCallback.onError(e);
            }
        });
    }

    public void handleAuthResult(OperatorAuthResult result) {
        authResult = result;
        if (numberView != null) {
            // result must not be null; its number is read unchecked.
            numberView.setText(result.securityPhone);
        }
    }

    public void refresh() {
        // Rebuilt only while showing; buildContent also replaces numberView.
        if (dialog != null && dialog.isShowing()) {
            dialog.setContentView(buildContent(dialog.getContext()));
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
            dialog = null;
            // A page closed without an answer still ends the verify, as a user cancel.
            if (!answered) {
                tokenCallback.onError(new VerifyException(6119998, "User cancel grant"));
            }
        }
    }
}
