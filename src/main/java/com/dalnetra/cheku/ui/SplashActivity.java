/*
 * Holds back the app start until the user has accepted the agreement, and then until the storage
 * permission question is answered, before it runs startBootstrap. startBootstrap starts two paths
 * to the main screen: a five-second fallback posted on handler, and the update check, whose reply
 * goes to an UpdateChecker observer. enterMain clears the handler's pending posts and finishes the
 * activity, so a later call returns early. The static helpers take the activity as a parameter so
 * that listener classes holding it can call back into it.
 */
package com.dalnetra.cheku.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.UpDateBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.veldevia.proxy.yjyz.prelogin.OneKeyStarter;

import java.util.List;

import app.dialog.AgreementDialog;
import app.dialog.ImageDialog;
import app.main.PushClickHandler;
import app.main.PushHelper;
import app.main.PushMessageHandler;
import app.main.PushRegisterCallback;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import app.splash.update.SplashDialogListener;
import app.splash.update.SplashKeyBlocker;
import app.splash.update.UpdateChecker;
import app.splash.update.UpdateProgressListener;
import cn.miritra.update.UpdateDownloader;

/**
 * Launcher: on the first start the user must accept the agreement (stored as prefs "secret"=1);
 * then permissions are asked, the SDKs start and the update check decides between the update
 * dialog and the main screen.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Passed to UMConfigure.init together with UMENG_MESSAGE_SECRET in initSdks.
     */
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * Used twice in registerWxApp: to create the API object and to register the app with it.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /** Storage, for saving the update APK. */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Carries the fallback move to the main screen while the update check runs. */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** The forced-update dialog, which shows the download progress. */
    public ImageDialog updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        // Until the agreement is accepted, init stops after showing the dialog, so no permission
        // request, SDK start or update check runs from here; SplashKeyBlocker and
        // SplashDialogListener are given this activity to act on the dialog's keys and buttons.
        if (!"1".equals(PrefsManager.getInstance().getString("secret"))) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.show();
            agreementDialog.setOnKeyListener(new SplashKeyBlocker(this));
            agreementDialog.listener = new SplashDialogListener(this);
            return;
        }
        // Without the permissions, the request runs first and startBootstrap waits for
        // applySuccess or applyRefuse, so it runs once the user answers.
        if (!hasPermissioned(this, AppConstants.PERMISSIONS)) {
            applyPermission(this, AppConstants.PERMISSIONS, 1);
        } else {
            startBootstrap();
        }
        // The SDKs start at once on this path, without waiting for the permission answer.
        initSdks();
        registerWxApp();
    }

    @Override
    public void applySuccess() {
        startBootstrap();
    }

    @Override
    public void applyRefuse(List<String> list) {
        // A refusal still starts the bootstrap, exactly as a grant does.
        startBootstrap();
    }

    public void startBootstrap() {
        // Fallback: after 5000 ms the main screen opens even if the update check has not answered.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterMain(SplashActivity.this);
            }
        }, 5000);
        // Because map comes after observeOn in the chain, BaseMapFunction runs on the main thread,
        // just before UpdateChecker receives the result.
        Api.getApiService().update("2")
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<UpDateBean>())
                .subscribe(new UpdateChecker(this));
    }

    public void initSdks() {
        UMConfigure.init(getApplicationContext(), UMENG_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushHelper pushHelper = new PushHelper();
        // pushHelper gets a main-looper Handler before it is shared with the message, click and
        // register handlers.
        pushHelper.handler = new Handler(Looper.getMainLooper());
        PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.setMessageHandler(new PushMessageHandler(pushHelper));
        pushAgent.setNotificationClickHandler(new PushClickHandler(pushHelper));
        pushAgent.register(new PushRegisterCallback(pushHelper, getApplicationContext()));
        OneKeyStarter.start(this);
    }

    public void registerWxApp() {
        WXAPIFactory.createWXAPI(this, WX_APP_ID, true).registerApp(WX_APP_ID);
    }

    public static void enterMain(SplashActivity activity) {
        // A second call, from either the fallback or the update path, finds the activity finishing
        // and does nothing.
        if (activity.isFinishing()) {
            return;
        }
        // Drops the pending fallback so it cannot fire after this move.
        activity.handler.removeCallbacksAndMessages(null);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Static with the activity passed in, so a listener holding the activity can start the
     * download; progress is reported to UpdateProgressListener.
     */
    public static void startAppUpdate(SplashActivity activity, String downloadUrl, int versionCode) {
        UpdateDownloader.download(activity, downloadUrl, versionCode, new UpdateProgressListener(activity));
    }

    /**
     * Forwards to the activity's own permission check, for callers that hold only the activity.
     */
    public static boolean checkPermission(SplashActivity activity, Activity act, String[] permissions) {
        return activity.hasPermissioned(act, permissions);
    }
}
