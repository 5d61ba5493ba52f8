package com.prileLix.srsZKR.srs0hf.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.aldavio.SdkInitializer;
import f.j.c.model.AccessTokenResult;
import sdk.verify.Callback;
import sdk.verify.UiCache;
import sdk.verify.VerifyContext;
import sdk.verify.onekey.LoginPageActions;

/**
 * The SDK's drawing of an operator auth page: the app's title views, the masked number, the login
 * button, "other login", the app's body views; each asks the page's actions.
 */
public class LoginContentView extends LinearLayout {
    public final LoginPageActions actions;
    public Callback<AccessTokenResult> callback;
    public String operator;
    public SdkInitializer.SdkConfig config;
    public boolean ready;

    public LoginContentView(Context context, LoginPageActions actions) {
        super(context);
        this.actions = actions;
        this.callback = actions.getCallback();
        this.operator = VerifyContext.getInstance().operator;
        this.config = UiCache.getInstance().pageConfig;
        setOrientation(VERTICAL);
        addCustomViews(UiCache.getInstance().hiddenViews);
        TextView number = new TextView(context);
        number.setText(actions.getFakeNumber());
        addView(number);
        Button login = new Button(context);
        login.setText("一键登录");
        login.setOnClickListener(v -> continueLogin(this));
        addView(login);
        TextView other = new TextView(context);
        other.setText("其他方式登录");
        other.setOnClickListener(v -> exitLogin());
        addView(other);
        addCustomViews(UiCache.getInstance().views);
        ready = true;
    }

    public void addCustomViews(List<View> views) {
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
            addView(view);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static void cancel(LoginContentView view) {
        view.actions.cancelLogin();
    }

    public static void continueLogin(LoginContentView view) {
        view.actions.customizeLogin();
    }

    public static void exitPage(LoginContentView view) {
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    public void exitLogin() {
        actions.doOtherLogin();
    }
}
