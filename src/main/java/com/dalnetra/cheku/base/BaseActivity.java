/*
 * Base screen for the app: it locks portrait, runs a fixed chain of creation hooks, tracks itself
 * in the App instance's activity list and reports resume and pause to Umeng analytics. It also
 * wraps runtime permission requests. applyPermission stores a request code, and
 * onRequestPermissionsResult matches that code and calls applySuccess or applyRefuse, which
 * subclasses override. The background location permission is left out of every granted or denied
 * judgement.
 */
package com.dalnetra.cheku.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code of the latest applyPermission call; results that carry any other code are
     * ignored. It stays -1 until a request is made on Android 6.0 or later.
     */
    public int permissionCode = -1;

    /**
     * 运行时权限申请
     */
    public void applyPermission(Activity act, String[] permissions, int permissionCode) {
        // 小于6.0 直接返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        this.permissionCode = permissionCode;
        // Keeps only permissions the user denied before (rationale shown), except background
        // location. Example: for [CAMERA, FINE_LOCATION] where only CAMERA was denied earlier,
        // just [CAMERA] is asked again. If none qualify, the whole input array is requested
        // instead.
        List<String> list = new ArrayList<>();
        for (String str: permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(act, str) && !TextUtils.equals(str,"android.permission.ACCESS_BACKGROUND_LOCATION")) {
                list.add(str);
            }
        }
        if (list.size() > 0){
            String[] array = new String[list.size()];
            for (int i = 0;i<list.size();i++){
                array[i]=list.get(i);
            }
            ActivityCompat.requestPermissions(act, array, permissionCode);
        }else {
            ActivityCompat.requestPermissions(act, permissions, permissionCode);
        }
    }

    /**
     * 运行时权限申请结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == permissionCode) {
            boolean flag = true;
            List<String> list = new ArrayList<>();
            // Collects each denied permission other than background location, so a denial of
            // background location alone never blocks success.
            for (int i=0; i< grantResults.length; i++){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !TextUtils.equals(permissions[i],"android.permission.ACCESS_BACKGROUND_LOCATION")){
                    list.add(permissions[i]);
                    flag = false;
                }
            }
            // An empty result array fails the length check and goes to applyRefuse with an empty
            // list.
            if (flag && grantResults.length > 0) {// 权限申请成功回调
                applySuccess();
            } else { // 权限申请失败回调
                applyRefuse(list);
            }
        }
    }

    /**
     * 判断权限是否都已经允许
     */
    @SuppressLint("WrongConstant")
    public boolean hasPermissioned(Activity act, String[] permissions) {
        // 小于6.0 不需要申请
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }
        // Returns false on the first permission not granted, skipping background location; an
        // empty array yields true.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED && !TextUtils.equals(permission,"android.permission.ACCESS_BACKGROUND_LOCATION")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限申请失败
     */
    public void applyRefuse(List<String> list){ }

    /**
     * 权限申请成功
     */
    public void applySuccess(){ }

    public void initImmersionBar(){
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.title)
                .init();
    }

    /**
     * 关闭虚拟键盘
     */
    public void closeInput(){
        InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);//输入方式控制器
        if(null!=imm){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//关闭输入方式
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation and the _onCreate hook run before super.onCreate, so subclass code there
        // precedes AppCompat's own creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        _onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is set before initVP and initView so views can be looked up. initImmersionBar
        // runs after them because it looks up the view with id title in that layout.
        setContentView(getLayoutId());
        // Registers this screen as current and adds it to the shared activity list; onDestroy
        // removes it from the list.
        App.getInstance().currentActivity = this;
        App.getInstance().activityList.add(this);
        initVP();
        initView();
        initImmersionBar();
        init();
    }

    public abstract int getLayoutId();
    public void _onCreate(@Nullable Bundle savedInstanceState){ }
    public void initVP(){ }
    public void initView(){ }
    public void init(){ }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed only on destroy; App.getInstance().currentActivity is not cleared here.
        App.getInstance().activityList.remove(this);
    }
}
