/*
 * Wraps the carrier SDK's login page with a custom LoginContentView. Each onCreate fires the
 * configured show handler, lets the SDK build its own page, then finds the SDK's checkbox, buttons
 * and number view, hides that layout and replaces it with the custom view. User actions from the
 * custom view come back through the LoginPageActions methods. Each one clicks the matching SDK
 * view, or reports an error code through the callback when that view was not found. The static
 * instance is set in onCreate and cleared in onDestroy. A configuration change re-runs
 * onCreate(null) and keeps the view's ready flag across the rebuild.
 */
package com.prileLix.srsZKR.srskTX.login.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.prileLix.srsZKR.srs0hf.widget.LoginContentView;

import app.auth.ui.PageStyle;
import app.aldavio.SdkInitializer;
import f.j.c.model.AccessTokenResult;
import f.j.c.dialog.LoadingDialog;
import auth.cmcc.onekey.OneKeyLoginController;
import sdk.error.VerifyException;
import sdk.verify.Callback;
import sdk.verify.UiCache;
import sdk.verify.onekey.LoginPageActions;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLoginActivity extends LoginAuthActivity implements LoginPageActions {

    /**
     * Set only after the savedInstanceState check in onCreate passes, and reset to null in
     * onDestroy.
     */
    public static CustomLoginActivity instance = null;

    /**
     * Holds the ready state of the current LoginContentView across a rebuild, because each rebuild
     * creates a new view.
     */
    public boolean viewReady = false;
    public LoginContentView loginView;
    public TextView otherLoginButton;
    public RelativeLayout customizeLayout;
    public CheckBox agreeCheckBox;
    public ViewGroup contentRoot;
    public ImageButton cancelButton;
    public TextView phoneNumberView;

    /**
     * The text of the SDK's own number view, read before that layout is hidden; stays null if the
     * view was not found.
     */
    public String fakeNumber;
    public PageStyle pageStyle;

    // 事件监听接口
    public SdkInitializer.SdkConfig eventListeners;

    /**
     * Read again from OneKeyLoginController on each onCreate; it receives the error codes when
     * cancel or other-login has no SDK button to click.
     */
    public Callback<AccessTokenResult> loginCallback;

    @Override
    public void onDestroy() {
        // 清理引用
        instance = null;

        // 取消所有Loading
        LoadingDialog.dismissProgress();

        // 清理内存
        super.onDestroy();
        // The loadHandler used below comes from the page config read at the last onCreate, so it
        // still runs after the cache is cleared.
        UiCache.getInstance().clear();

        if (eventListeners != null && eventListeners.loadHandler != null) {
            eventListeners.loadHandler.handle();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (loginView != null)
            viewReady = loginView.isReady();

        // The rebuild picks the page style for the new orientation.
        reinitLayout();
    }

    @Override
    public void finish() {
        // Only the first enabled flag in this chain is applied: custom, translate, right, bottom,
        // zoom, then fade. If translateTransition and fadeTransition are both true, the translate
        // pair is used. If none is set, the default animation stays.
        super.finish();
        UiCache.getInstance().clear();
        if (null == pageStyle) {
            return;
        }
        if (pageStyle.customTransition) {
            overridePendingTransition(pageStyle.customEnterAnim, pageStyle.customExitAnim);
        } else if (pageStyle.translateTransition) {
            overridePendingTransition(CommonUtils.getResourceId(this, "anim", "yjyz_translate_in"),
                    CommonUtils.getResourceId(this, "anim", "yjyz_translate_out"));
        } else if (pageStyle.translateRightTransition) {
            overridePendingTransition(CommonUtils.getResourceId(this, "anim", "yjyz_translate_right_in"),
                    CommonUtils.getResourceId(this, "anim", "yjyz_translate_left_out"));
        } else if (pageStyle.translateBottomTransition) {
            overridePendingTransition(CommonUtils.getResourceId(this, "anim", "yjyz_translate_bottom_in"),
                    CommonUtils.getResourceId(this, "anim", "yjyz_translate_bottom_out"));
        } else if (pageStyle.zoomTransition) {
            overridePendingTransition(CommonUtils.getResourceId(this, "anim", "yjyz_zoom_in"),
                    CommonUtils.getResourceId(this, "anim", "yjyz_zoom_out"));
        } else if (pageStyle.fadeTransition) {
            overridePendingTransition(CommonUtils.getResourceId(this, "anim", "yjyz_fade_in"),
                    CommonUtils.getResourceId(this, "anim", "yjyz_fade_out"));
        }
    }

    public static CustomLoginActivity getInstance() {
        return instance;
    }

    private void runOnCreateListener() {
        // Runs on every onCreate, including rebuilds from reinitLayout, so the show handler fires
        // again on each orientation change.
        eventListeners = UiCache.getInstance().pageConfig;
        if (null != eventListeners && null != eventListeners.showHandler) {
            eventListeners.showHandler.handle();
        }
    }

    public void reinitLayout() {
        if (loginView != null)
            viewReady = loginView.isReady();
        // Passing null skips the savedInstanceState finish branch, so the page is built again on
        // the running activity.
        onCreate(null);
        if (loginView != null)
            loginView.setReady(viewReady);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        runOnCreateListener();

        // 初始化引用
        CommonUtils.initHandler();

        // 初始化Loading
        CommonUtils.initLoading(this);

        // 初始化回调
        loginCallback = getCallback();
        // The style must be known before the transition override and before super.onCreate.
        pageStyle = CommonUtils.getPageStyle(getResources().getConfiguration().orientation);
        // 初始化配置
        CommonUtils.overrideTransition(this, pageStyle);

        super.onCreate(savedInstanceState);

        // 检测重复
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // 设置布局
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //沉浸状态栏方式
        CommonUtils.setDefaultTranslucent(this, pageStyle);
        CommonUtils.setOrientation(this);

        // 初始化当前引用
        instance = this;


        // The first child of the content frame is the SDK's layout root. Its click listener lets
        // taps on it reach onClick for mask dismissal.
        contentRoot = (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (null != contentRoot) {
            contentRoot.setOnClickListener(this);
        }
        // 初始化自配视图
        initViews();

        // 初始化登录视图
        initContentView();
    }

    private void initContentView() {
        loginView = new LoginContentView(this, this);
        setContentView(loginView);
        // 重新获取内容根视图
        contentRoot = (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (null != contentRoot) {
            contentRoot.setOnClickListener(this);
        }
    }

    @SuppressLint("ResourceType")
    private void initViews() {
        if (null != contentRoot) {
            // If there are several CheckBoxes, the last one in depth-first order is kept.
            List<View> allViews = getAllChildViews(contentRoot);
            for (View v : allViews) {
                if (v instanceof CheckBox) {
                    agreeCheckBox = (CheckBox) v;
                }
            }

            // 初始化本机号码View
            customizeLayout = contentRoot.findViewById(0x4444);

            // 初始化取消按钮
            cancelButton = contentRoot.findViewById(0x6666);

            // 初始化其它登录
            otherLoginButton = contentRoot.findViewById(0x5555);

            // 初始化本机号码
            phoneNumberView = contentRoot.findViewById(0x7777);

            // 隐藏原生的布局
            contentRoot.setVisibility(View.GONE);
        }

        if (null != phoneNumberView) {
            // getFakeNumber turns a null or empty value here into "".
            fakeNumber = phoneNumberView.getText().toString();
        }
    }

    /**
     * Depth-first preorder that leaves out the root. A root with children A (which holds A1) and B
     * yields [A, A1, B]. A view that is not a ViewGroup yields an empty list.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View viewChild = group.getChildAt(i);
                allChildren.add(viewChild);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; auto-repeat events are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            super.onKeyDown(keyCode, event);
            cancelLogin();
        }
        // Returns false for every key, handled or not.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The SDK handles the click first; after that, a tap on the root may close the page.
        super.onClick(v);
        //点击蒙版消失
        int vId = v.getId();
        // A tap on the root cancels only when dismissOnMaskClick is set.
        if (null != contentRoot && vId == contentRoot.getId()) {
            if (pageStyle != null && pageStyle.dismissOnMaskClick) {
                cancelLogin();
            }
        }
    }

    @Override
    public void doOtherLogin() {
        if (null != otherLoginButton) {
            otherLoginButton.performClick();
        } else {
            if (loginCallback != null) {
                loginCallback.onError(new VerifyException(6119999, "User request other login"));
            }
            if (OneKeyLoginController.getInstance().autoFinish)
                finish();
        }
    }

    @Override
    public void customizeLogin() {
        if (null != agreeCheckBox) {
            // Checked before the number layout is clicked, so the SDK sees the agreement as
            // accepted when it handles that click.
            agreeCheckBox.setChecked(true);
        }

        if (null != customizeLayout) {
            customizeLayout.performClick();
        }
        // Runs after the SDK click, even when neither SDK view was found.
        if (null != eventListeners && null != eventListeners.clickHandler) {
            eventListeners.clickHandler.handle();
        }
    }

    @Override
    public void cancelLogin() {
        // With no SDK cancel button, it reports 6119998 and always finishes, unlike doOtherLogin.
        if (null != cancelButton) {
            cancelButton.performClick();
        } else {

            if (loginCallback != null) {
                loginCallback.onError(new VerifyException(6119998, "User cancel grant"));
            }
            finish();
        }
    }


    @Override
    public String getFakeNumber() {
        return TextUtils.isEmpty(fakeNumber) ? "" : fakeNumber;
    }

    @Override
    public Callback<AccessTokenResult> getCallback() {
        // Read from the controller on each call; onCreate stores the result in loginCallback.
        return OneKeyLoginController.getInstance().callback;
    }
}
