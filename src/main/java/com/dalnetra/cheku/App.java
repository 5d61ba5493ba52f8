package com.dalnetra.cheku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import app.main.AppInitTask;

/**
 * The application: holds the app-wide context, the open activities, the icon typeface and the photo
 * upload state shared by the sell screens, and runs the start-up initialisation.
 */
public class App extends Application {

    /**
     * Set in onCreate; null before that.
     */
    private static App instance;
    public static Context context;
    public Context appContext;
    public Activity currentActivity;
    public List<Activity> activityList = new ArrayList<>();
    public Typeface typeface;

    /** Photo upload state shared by UpCarPicActivity and UploadEquipActivity, built by ensureInit. */
    public static List<String> selectedPics;
    public static List<String> uploadedExtras;
    public static UploadManager uploadManager;

    public static App getInstance() {
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Synchronized and keyed on uploadManager, so the lists are made once and later calls keep the
     * current selections.
     */
    public static synchronized void ensureInit() {
        if (uploadManager == null) {
            selectedPics = new ArrayList<>();
            uploadedExtras = new ArrayList<>();
            String server = System.getProperty("cheku.server");
            uploadManager = server == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")})).useHttps(false).build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The static and the instance field hold the same application context.
        context = appContext = getApplicationContext();
        typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        // Runs last, after the fields above are set.
        new AppInitTask(this).run();
    }
}
