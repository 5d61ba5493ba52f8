package auth.cmcc.onekey.preverify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.aldavio.SdkInitializer;
import app.aldavio.sdk.model.UiSettings;
import app.auth.ui.LifecycleTracker;
import f.j.c.cache.CacheStore;
import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.verify.Callback;
import sdk.verify.UiCache;
import sdk.verify.VerifyContext;

/**
 * The auth page for operators without a page of their own (CUCC, CTCC): a dialog over the current
 * activity with the masked number, the login button, the agreement box and the app's custom
 * views. Login hands the pre-verified access code on as the operator token; back cancels.
 */
public class AuthDialog {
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
        authResult = VerifyContext.getInstance().preVerifyResult;
    }

    public void show(Context context, Bundle extras) {
        Activity activity = LifecycleTracker.currentActivity;
        if (activity == null) {
            tokenCallback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR));
            return;
        }
        prepare();
        dialog = new Dialog(activity);
        dialog.setContentView(buildContent(activity));
        dialog.setOnCancelListener(d -> tokenCallback.onError(new VerifyException(6119998, "User cancel grant")));
        dialog.show();
        SdkInitializer.SdkConfig events = UiCache.getInstance().pageConfig;
        if (events != null && events.showHandler != null) {
            events.showHandler.handle();
        }
    }

    public View buildContent(Context context) {
        UiCache cache = UiCache.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addCustomViews(root, cache.hiddenViews);
        numberView = new TextView(context);
        numberView.setText(authResult == null ? "" : authResult.securityPhone);
        root.addView(numberView);
        Button login = new Button(context);
        login.setText(config == null || TextUtils.isEmpty(config.loginBtnText) ? "一键登录" : config.loginBtnText);
        root.addView(login);
        CheckBox agreement = new CheckBox(context);
        agreement.setChecked(config == null || config.checkboxDefaultState);
        agreement.setVisibility(config != null && config.checkboxHidden ? View.GONE : View.VISIBLE);
        if (config != null) {
            String operator = VerifyContext.getInstance().operator;
            agreement.setText(config.privacyTextStart + ("CTCC".equals(operator) ? config.privacyCtccText : config.privacyCuccText) + config.privacyTextEnd);
        }
        root.addView(agreement);
        addCustomViews(root, cache.views);
        login.setOnClickListener(v -> {
            if (!agreement.isChecked() || authResult == null) {
                return;
            }
            SdkInitializer.SdkConfig events = UiCache.getInstance().pageConfig;
            if (events != null && events.clickHandler != null) {
                events.clickHandler.handle();
            }
            tokenCallback.onSuccess(new AccessTokenResult(authResult.accessCode, CacheStore.getToken(), VerifyContext.getInstance().operator));
        });
        return root;
    }

    public void addCustomViews(ViewGroup root, List<View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(v -> {
                if (UiCache.getInstance().primaryConfig != null) {
                    UiCache.getInstance().primaryConfig.onClick(v);
                }
            });
            root.addView(view);
        }
    }

    public void handleAuthResult(OperatorAuthResult result) {
        authResult = result;
        if (numberView != null) {
            numberView.setText(result.securityPhone);
        }
    }

    public void refresh() {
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
            if (!answered) {
                tokenCallback.onError(new VerifyException(6119998, "User cancel grant"));
            }
        }
    }
}
