/*
 * Reports APK download progress to the splash screen. Progress ticks drive the progress bar of
 * activity.updateDialog when that dialog and its bar exist. Completion hides the bar and hands the
 * file to AppFileProvider.installApk. A failure shows the reported message as a toast.
 */
package app.splash.update;

import android.util.Log;
import android.view.View;

import cn.miritra.filepaths.AppFileProvider;
import cn.miritra.update.listener.OnUpdateListener;

import com.dalnetra.cheku.ui.SplashActivity;

import app.util.CommonUtils;

import java.io.File;

/**
 * 下载更新apk监听回调类
 */
public class UpdateProgressListener extends OnUpdateListener {

    public final SplashActivity activity;

    public UpdateProgressListener(SplashActivity activity) {
        this.activity = activity;
    }

    //开始下载
    @Override
    public void onStart() {

    }

    //下载进度
    @Override
    public void onProgress(int totalSize, int currentSize, float progress) {

        if (null != activity.updateDialog && null != activity.updateDialog.progressBar) {
            // The float progress is truncated to an int, so 42.9 shows as 42.
            int percent = (int) progress;
            // The bar is made visible on a progress tick if it is still hidden.
            if (activity.updateDialog.progressBar.getVisibility() == View.GONE) {
                activity.updateDialog.progressBar.setVisibility(View.VISIBLE);
            }
            activity.updateDialog.progressBar.setProgress(percent);
        }
        Log.i("grsgrs", "开始进度:" + progress);
    }

    //apk包下载完成
    @Override
    public void onSucceed(File apk) {
        if (null != activity.updateDialog && null != activity.updateDialog.progressBar) {
            activity.updateDialog.progressBar.setVisibility(View.GONE);
        }
        //安装
        AppFileProvider.installApk(activity, apk);
        CommonUtils.showToast("下载成功开始安装");
    }

    //下载失败
    @Override
    public void onFailed(String message) {
        CommonUtils.showToast(message);
    }
}
