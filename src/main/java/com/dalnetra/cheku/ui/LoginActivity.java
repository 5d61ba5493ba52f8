/*
 * Runs phone login in two ways: a one-click flow through the YJYZ SDK, and a manual flow where the
 * user requests an SMS code and submits it with the phone number. The one-click flow is tried only
 * when a stored "isPreLogin" flag is true and the SDK reports support. init builds the SDK screens
 * and opens them, and their callbacks lead to loginWithToken on completion or onPreLoginFailed on
 * error, while onClick handles the manual form. Both flows share the disposables container, which
 * onDestroy disposes. A successful one-click login stores the phone and token in shared
 * preferences and returns result code 2 to the caller.
 */
package com.dalnetra.cheku.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldevia.proxy.yjyz.YJYZ;
import com.veldevia.proxy.yjyz.YJYZResult;
import com.veldevia.proxy.yjyz.entity.UiConfig;
import com.veldevia.proxy.yjyz.entity.UiConfigBuilder;
import com.veldevia.proxy.yjyz.entity.UiConfigHzt;
import com.veldevia.proxy.yjyz.entity.UiConfigHztBuilder;
import com.veldevia.proxy.yjyz.exception.YJYZException;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.LoginSdkBean;
import com.dalnetra.cheku.model.LoginCodeModel;
import com.dalnetra.cheku.model.VerifCodeModel;
import com.dalnetra.cheku.widget.LoadView;

import app.splash.update.LoginObserver;
import app.splash.update.SendCodeObserver;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import app.util.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public FrameLayout backLayout;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeText;
    public TextView loginByCodeText;
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public ImageView agreeCheckBox;

    /**
     * phone and code hold the last values read from the form when a button was tapped; phone is
     * trimmed, code is taken as typed.
     */
    public String phone;
    public String code;
    public CompositeDisposable disposables;

    /**
     * Mirrors the agreement checkbox image. It starts false, matching the "off" image set in
     * initView, and code login is refused while it is false.
     */
    public boolean agreed;
    public boolean oneClickSupported = false;
    /**
     * Set before a code request is sent; while it is true, further taps on the get-code button
     * only show a wait toast.
     */
    public boolean codeRequesting = false;

    public UiConfig loginUiConfig;
    public UiConfigHzt hztUiConfig;
    public LoadView loadView;
    /**
     * Taken just before the SDK screen is opened, so the "opened" event can log how many
     * milliseconds opening took.
     */
    public long authStartTime;
    /**
     * Divides pixels by screen density and rounds half up by adding 0.5 before truncating; at
     * density 3.0, 200 px gives 66.67 + 0.5 = 67.17, so 67 dp. The first SDK config passes its
     * sizes through this, so they are written as pixel values.
     */
    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(px / density + 0.5f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Created before the early returns below, so the manual code flow always has a container
        // for its requests.
        disposables = new CompositeDisposable();

        // If the flag is false or the SDK does not support login on this device, init returns here
        // and only the manual form on this screen is used.
        boolean isPreLogin = PrefsManager.getInstance().preferences.getBoolean("isPreLogin", false);
        if (!isPreLogin) return;

        oneClickSupported = YJYZ.isSupportLogin();
        if (!oneClickSupported) return;

        // 配置UI样式
        loginUiConfig = new UiConfigBuilder()
                .setNavReturnImgDrawableHidden(true)
                .setPrivacyPromptType(1)
                .setLogoImgDrawable(getResources().getDrawable(R.mipmap.logo))
                .setLogoWidth(px2dp(this, 200))
                .setLogoHeight(px2dp(this, 200))
                .setLogoTopMargin(px2dp(this, 300))
                .setPhoneTopMargin(px2dp(this, 620))
                .setPhoneBold(true)
                .setPhoneSize(px2dp(this, 70))
                .setSloganTopMargin(px2dp(this, 540))
                .setLoginBtnImgDrawable(getResources().getDrawable(R.drawable.drawable_main_btn_bg))
                .setLoginBtnText("一键登录")
                .setLoginBtnTopMargin(px2dp(this, 800))
                .setLoginBtnWidth(px2dp(this, 850))
                .setLoginBtnHeight(px2dp(this, 140))
                .setCheckboxDefaultState(true)
                .setPrivacyColor(getResources().getColor(R.color.color_main))
                .setCheckboxHidden(false)
                .setPrivacyTextStart("同意")
                .setPrivacyTextEnd("并授权一键登录")
                .setPrivacyCmccText("《移动统一认证服务条款》")
                .setPrivacyCuccText("《联通统一认证服务条款》")
                .setPrivacyCtccText("《电信统一认证服务条款》")
                .setPrivacyLeftMargin(px2dp(this, 200))
                .setPrivacyRightMargin(px2dp(this, 200))
                .setPrivacyTopMargin(px2dp(this, 1300))
                .setPrivacyGravityLeft(false)
                .setSwitchAccHidden(true)
                .setStatusBarTransparent(true)
                .setStatusBarBlackMode(true)
                .build();

        // Second layout given to setUiConfig alongside loginUiConfig; its sizes are plain numbers,
        // not converted through px2dp.
        hztUiConfig = new UiConfigHztBuilder()
                .setNavReturnImgDrawableHidden(true)
                .setLogoImgDrawable(getResources().getDrawable(R.mipmap.logo))
                .setLogoWidth(45)
                .setLogoHeight(45)
                .setLogoTopMargin(10)
                .setPhoneTopMargin(60)
                .setSwitchAccHidden(true)
                .setLoginBtnImgDrawable(getResources().getDrawable(R.drawable.drawable_main_btn_bg))
                .setLoginBtnTopMargin(120)
                .setLoginBtnWidth(250)
                .setCheckboxHidden(false)
                .setCheckboxDefaultState(true)
                .setSloganTopMargin(90)
                .setPrivacyTextStart("同意")
                .setPrivacyTextEnd("并授权一键登录")
                .setPrivacyCmccText("《移动统一认证服务条款》")
                .setPrivacyCuccText("《联通统一认证服务条款》")
                .setPrivacyCtccText("《电信统一认证服务条款》")
                .setPrivacyBottomMargin(20)
                .setPrivacyGravityLeft(false)
                .setStatusBarTransparent(true)
                .setStatusBarBlackMode(true)
                .build();

        // The switch button gets id 1 and the return arrow id 2; the single click listener added
        // below tells them apart only by these ids, so they must stay distinct.
        TextView switchBtn = new TextView(this);
        switchBtn.setId(1);
        switchBtn.setText("其他方式登录");
        switchBtn.setTextColor(0xFF333333);
        switchBtn.setGravity(Gravity.CENTER);
        switchBtn.setBackgroundResource(R.drawable.drawable_switcher_btn);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // dp2px turns these dp sizes into pixels for RelativeLayout params; at density 3.0 a 400
        // dp margin becomes 1200 px.
        layoutParams.topMargin = dp2px(this, 400);
        layoutParams.width = dp2px(this, 284);
        layoutParams.height = dp2px(this, 47);
        switchBtn.setLayoutParams(layoutParams);

        List<View> bodyViews = new ArrayList<>();
        bodyViews.add(switchBtn);


        List<View> titleViews = new ArrayList<>();
        ImageView returnBtn = new ImageView(LoginActivity.this);
        returnBtn.setId(2);
        returnBtn.setImageResource(R.mipmap.ic_arrow_return);
        RelativeLayout.LayoutParams returnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        returnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        returnParams.leftMargin = dp2px(LoginActivity.this, 30);
        returnParams.topMargin = dp2px(LoginActivity.this, 40);
        returnParams.width = dp2px(LoginActivity.this, 20);
        returnParams.height = dp2px(LoginActivity.this, 20);
        returnBtn.setLayoutParams(returnParams);
        titleViews.add(returnBtn);

        // Both custom views share one listener, which the SDK calls with the tapped view.
        YJYZ.addCustomView().defaultImpl()
                .addBodyViews(bodyViews)
                .addTitleViews(titleViews)
                .add(view -> {
                        // Id 1 closes only the SDK screen, leaving this activity's manual form
                        // visible; id 2 closes the SDK screen and then this activity as well.
                        if (view.getId() == 1)
                        {
                            YJYZ.finishAuthActivity();

                        } else if (view.getId() == 2)
                        {
                            YJYZ.finishAuthActivity();
                            finish();
                        }
                        // After either tap, the loading dialog is canceled.
                        if (loadView != null)
                            loadView.cancel();
                });
        // The loading dialog is shown before the SDK screen opens and is canceled on the
        // other-login, cancel, completion and error paths.
        loadView = new LoadView(this);
        loadView.show();
        authStartTime = System.currentTimeMillis();
        // Auto-dismiss is turned off; the custom-view listener, loginWithToken and
        // onPreLoginFailed close the SDK screen themselves with YJYZ.finishAuthActivity.
        YJYZ.login().defaultImpl().setUiConfig(loginUiConfig, hztUiConfig)
                .autoDismissAuthActivity(false)
                .openAuth(callback -> {
                    // 配置各种回调函数
                    callback.onOtherLogin(() -> {
                        if (loadView != null)
                            loadView.cancel();
                    });
                    callback.onCancel(() -> {
                        if (loadView != null)
                            loadView.cancel();
                    });
                    // Completion hands the SDK result to loginWithToken for the server exchange;
                    // errors go to onPreLoginFailed.
                    callback.onComplete(this::loginWithToken);
                    callback.onError(this::onPreLoginFailed);
                    // Each numeric event from the SDK screen is written to the log under the
                    // "grs_login" tag with the current time; values outside 1 to 12 are ignored.
                    callback.authActivityOtherCallback((logEnum) ->{
                        if (logEnum == 1) {
                            Log.i("grs_login", System.currentTimeMillis() + " opened-authactivity");
                            // Logs the elapsed time since authStartTime; a screen that opened 850
                            // ms after the start logs "850 opened-authactivity".
                            Log.e("grs_login", System.currentTimeMillis() - authStartTime + " opened-authactivity");
                        }
                        if (logEnum == 2) {
                            Log.i("grs_login", System.currentTimeMillis() +  " closed-authactivity");
                        }
                        if (logEnum == 3) {
                            Log.i("grs_login", System.currentTimeMillis() + " clicked-loginButton");
                        }
                        if (logEnum == 4) {
                            Log.i("grs_login", System.currentTimeMillis() + " clicked-privicy");
                        }
                        if (logEnum == 5) {
                            Log.i("grs_login", System.currentTimeMillis() + " closed-privicyactivity");
                        }
                        if (logEnum == 6) {
                            Log.i("grs_login", System.currentTimeMillis() + " click-cusprivicyOne");
                        }
                        if (logEnum == 7) {
                            Log.i("grs_login", System.currentTimeMillis() + " click-cusprivicyTwo");
                        }

                        if (logEnum == 8) {
                            Log.i("grs_login", System.currentTimeMillis() + " click-cusprivicyThree");
                        }
                        if (logEnum == 9) {
                            Log.i("grs_login", System.currentTimeMillis() + " click-checkbox-unchecked");
                        }
                        if (logEnum == 10) {
                            Log.i("grs_login", System.currentTimeMillis() + " click-checkbox-checked");
                        }
                        if (logEnum == 11) {
                            Log.i("grs_login", System.currentTimeMillis()+ " click-privacyAlertDialog-login");
                        }
                        if (logEnum == 12) {
                            Log.i("grs_login", System.currentTimeMillis() + " click-privacyAlertDialog-cancel");
                        }
                    });
                });
    }

    @Override
    public void initView() {
        backLayout = findViewById(R.id.layout_back);
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_code);
        getCodeText = findViewById(R.id.tv_get_code);
        loginByCodeText = findViewById(R.id.tv_login_by_code);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);
        agreeCheckBox = findViewById(R.id.iv_agreement);

        // Every view wired here uses this activity as its click listener, and onClick tells them
        // apart by view id.
        backLayout.setOnClickListener(this);
        // Starts the checkbox on its "off" image, so the picture agrees with agreed being false.
        agreeCheckBox.setBackgroundResource(R.mipmap.checkbox_shape_off);
        getCodeText.setOnClickListener(this);
        loginByCodeText.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        findViewById(R.id.view_close_keyboard).setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_agreement:
                // Swaps the image and the flag together, keeping the checkbox picture and agreed
                // in step.
                if (agreed) {
                    agreeCheckBox.setBackgroundResource(R.mipmap.checkbox_shape_off);
                    agreed = false;
                }else {
                    agreeCheckBox.setBackgroundResource(R.mipmap.checkbox_shape_on);
                    agreed = true;
                }
                break;
            case R.id.tv_get_code:
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast("手机号不能为空");
                } else {
                    // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then
                    // nine more. matches() needs the whole string, so "13812345678" passes, while
                    // "12812345678" or any 12-digit input fails.
                    Pattern pattern = Pattern.compile("[1]([3-9])\\d{9}");
                    Matcher matcher = pattern.matcher(phone);
                    if (matcher.matches()) {
                        // a request is already running, don't send another one
                        if (codeRequesting) {
                            CommonUtils.showToast("正在获取验证码，请稍等");
                        } else {
                            // The flag is set before the request starts, so a second tap during
                            // the call is refused.
                            codeRequesting = true;
                            new VerifCodeModel(disposables, new SendCodeObserver(this), phone);
                        }
                    } else
                        CommonUtils.showToast("请输入正确手机号");
                }
                break;
            case R.id.tv_login_by_code:
                // The phone goes through the same empty and pattern checks as the get-code case;
                // after that, the code must be non-empty and the agreement checked.
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast("手机号不能为空");
                } else {
                    Pattern pattern = Pattern.compile("[1]([3-9])\\d{9}");
                    Matcher matcher = pattern.matcher(phone);
                    if (matcher.matches()) {
                        code = codeEdit.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            CommonUtils.showToast("验证码不能为空");
                        } else {
                            // The keyboard is closed before the agreement check, so it hides even
                            // when the toast then asks the user to tick the agreement.
                            closeInput();
                            if (agreed) {
                                new LoginCodeModel(disposables, new LoginObserver(this, phone), phone, code);
                            }else
                                CommonUtils.showToast("请选择登录协议");
                        }
                    } else
                        CommonUtils.showToast("请输入正确手机号");
                }
                break;
            case R.id.tv_user_agreement:
                // Both links open WebActivity with "url" and "title" extras, differing only in
                // their values.
                Intent agreementIntent = new Intent(this, WebActivity.class);
                agreementIntent.putExtra("url", AppConstants.USER_AGREEMENT_URL);
                agreementIntent.putExtra("title", "用户使用协议");
                startActivity(agreementIntent);
                break;
            case R.id.tv_privacy_policy:
                Intent privacyIntent = new Intent(this, WebActivity.class);
                privacyIntent.putExtra("url", AppConstants.PRIVACY_CLAUSE_URL);
                privacyIntent.putExtra("title", "隐私权条款");
                startActivity(privacyIntent);
                break;
            case R.id.view_close_keyboard:
                closeInput();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only if init created the container; disposing it cancels every subscription that
        // was added to it.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Sends the SDK result's tag, operator and seqId to the loginSdk endpoint. The work runs on
     * the IO scheduler and results come back on the main thread. BaseMapFunction maps the
     * response, then BaseObserver routes it to onSuccess or _onError.
     */
    public final void loginWithToken(YJYZResult result) {
        if (loadView != null)
            loadView.cancel();
        String r = result.toJSONString();
        Api.getApiService().loginSdk(result.getTag(), result.getOperator(),
                result.getSeqId())
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction())
                .subscribe(new BaseObserver() {
                    @Override
                    public void _onError(Throwable e, int code, String msg) {
                        // On failure, the SDK screen is closed and the saved login state is reset,
                        // so "isLogin" reads false afterwards.
                        if (loadView != null)
                            loadView.cancel();
                        YJYZ.finishAuthActivity();
                        clearLoginState(LoginActivity.this);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The mapped response is cast to LoginSdkBean; its phone and token are
                        // what get stored.
                        LoginSdkBean loginSdkBean = (LoginSdkBean) o;
                        if (loadView != null)
                            loadView.cancel();
                        YJYZ.finishAuthActivity();
                        CommonUtils.showToast("登录成功");
                        saveLoginState(LoginActivity.this, loginSdkBean.getPhone(), loginSdkBean.getToken());
                        CommonUtils.onEvent("login_yijian");
                        // MainActivity.onActivityResult checks for result code 2 with request code
                        // 1 to switch to the mine tab after login.
                        setResult(2);
                        finish();
                    }
                });
    }

    /**
     * Cancels loading, logs the exception with its stack trace, closes the SDK screen and shows a
     * failure toast. This activity stays open, so the manual form is still there.
     */
    public final void onPreLoginFailed(YJYZException e) {
        if (loadView != null)
            loadView.cancel();
        Log.e("grs_login", "preLogin failed", e);
        int errorCode = e.getCode();
        String errorMessage = e.getMessage();
        Throwable throwable = e.getCause();
        String cause = null;
        if (throwable != null) {
            cause = throwable.getMessage();
        }
        String infoStr = "一键登录获取号码失败 错误码: " + errorCode
                + "\n错误信息: " + errorMessage;
        TextUtils.isEmpty(cause);
        YJYZ.finishAuthActivity();
        CommonUtils.showToast("登录失败");
    }

    /**
     * Writes "isLogin", "u_phone" and "token" in three separate apply() edits;
     * MainActivity.selectMineTab reads "isLogin" to decide whether to open this screen.
     */
    public static void saveLoginState(LoginActivity activity, String phone, String token) {
        PrefsManager.getInstance().preferences.edit().putBoolean("isLogin", true).apply();
        PrefsManager.getInstance().preferences.edit().putString("u_phone", phone).apply();
        PrefsManager.getInstance().preferences.edit().putString("token", token).apply();
    }

    /**
     * Resets the same three keys, with "isLogin" set to false.
     */
    public static void clearLoginState(LoginActivity activity) {
        PrefsManager.getInstance().preferences.edit().putBoolean("isLogin", false).apply();
        PrefsManager.getInstance().preferences.edit().putString("u_phone", "").apply();
        PrefsManager.getInstance().preferences.edit().putString("token", "").apply();
    }

    /**
     * Multiplies dp by density and rounds half up, the inverse of px2dp; at density 2.75, 47 dp
     * gives 129.25 + 0.5 = 129.75, so 129 px.
     */
    public int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
