/*
 * Shows a web page passed in the intent inside a WebView, with an optional title bar and share
 * button. A JS bridge lets page scripts receive the stored phone number, open a car detail page or
 * close the screen. initView must run before init, because init uses the title bar and share
 * button found there. onActivityResult serves two flows: the page's file chooser under request
 * code 1, and the login screen, whose result code 2 triggers phone injection. An optional image is
 * fetched off the main thread into bitmap, which is recycled on destroy.
 */
package com.dalnetra.cheku.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.widget.LoadView;

import app.util.CommonUtils;
import app.dialog.OptionsDialog;
import com.cheku.app.ui.AppWebChromeClient;
import com.cheku.app.ui.AppWebViewClient;
import com.cheku.app.ui.BitmapObserver;
import app.splash.update.ImageFetcher;
import app.splash.update.ShareOptionListener;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

// =========================================================================
// WebActivity — 内嵌浏览器
// =========================================================================
public class WebActivity extends BaseActivity {

    public LoadView            loadView;
    public WebView             webView;
    public String              url;
    public String              title;
    public String              id;
    public String              imgUrl;
    /**
     * Recycled and cleared in onDestroy.
     */
    public Bitmap              bitmap;
    /**
     * Single-file chooser callback. Whichever of the two callbacks is non-null picks the result
     * branch, and each is called once then set to null.
     */
    public ValueCallback<Uri>  filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Used as the chosen file when the chooser returns OK without usable data.
     */
    public Uri                 cameraUri;
    public OptionsDialog       shareDialog;
    public IWXAPI              wxApi;
    public String              wxAppId = "WX_APP_ID_PLACEHOLDER";
    public TextView            titleView;
    public RelativeLayout      titleBar;
    public FrameLayout         backButton, shareButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        webView      = findViewById(R.id.webView);
        titleBar     = findViewById(R.id.titleBar);
        backButton   = findViewById(R.id.backButton);
        shareButton  = findViewById(R.id.shareButton);
        titleView    = findViewById(R.id.titleView);

        WebSettings settings = webView.getSettings();
        // Blocks HTTP content in HTTPS pages and file-URL access to other origins, while plain
        // file access stays on. setTextZoom(100) keeps page text at 100% whatever the system font
        // scale.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(100);
        settings.setAppCacheMaxSize(10 * 1024 * 1024);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setUserAgentString(settings.getUserAgentString());
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // This switch is static, so it enables remote debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        WeakReference<WebActivity> weakActivity = new WeakReference<>(this);
        // Page scripts reach the JsBridge methods through window.chekuapp.
        webView.addJavascriptInterface(new JsBridge(weakActivity), "chekuapp");
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new AppWebChromeClient(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        CommonUtils.setIconFont(this, findViewById(R.id.tvclause));
        CommonUtils.setIconFont(this, findViewById(R.id.tvprivacy));
    }
    /** 显示分享弹窗 */
    public void showShareDialog() {
        CommonUtils.onEvent("detail_share");
        if (shareDialog == null) {
            shareDialog = new OptionsDialog(this);
            shareDialog.listener = new ShareOptionListener(this);
        }
        shareDialog.show();
    }
    @Override
    public void init() {
        url    = getIntent().getStringExtra("url");
        title  = getIntent().getStringExtra("title");
        id     = getIntent().getStringExtra("id");
        imgUrl = getIntent().getStringExtra("imgUrl");

        // 加载图片
        if (!TextUtils.isEmpty(imgUrl)) {
            // ImageFetcher runs on the io scheduler, and BitmapObserver receives the result on the
            // main thread.
            Observable.create(new ImageFetcher(this, imgUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BitmapObserver(this));
        }

        Log.e("aaaaaaaaaaaaaaa", String.valueOf(url));

        boolean share = getIntent().getBooleanExtra("share", false);

        // Both are hidden first; they are shown only for a non-empty title, and the share button
        // also needs the "share" extra to be true.
        shareButton.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.VISIBLE);
            titleView.setText(title);
            if (share) shareButton.setVisibility(View.VISIBLE);
        }
        // An empty or missing url closes the screen right after the title setup.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            webView.loadUrl(url);
        }
    }

    /** 向 JS 注入 App 电话号码 */
    public void injectAppPhone() {
        // The phone is inserted without quotes. "12345" yields "javascript:getAppPhone(12345)", so
        // JS gets a number, and an empty preference yields "getAppPhone()". evaluateJavascript
        // must run on the UI thread.
        String script = new StringBuilder("javascript:getAppPhone(")
                .append(PrefsManager.getInstance().prefs.getString("u_phone", ""))
                .append(")").toString();
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the file chooser. The other branch tests the result code, so any other
        // request that returns 2 also injects the phone.
        if (requestCode == 1) {
            // Nothing is waiting for a file, so the result is dropped.
            if (filePathCallback == null && filePathCallbacks == null) return;

            // ---- 单文件上传回调 ----
            Uri result = (data != null && resultCode == RESULT_OK) ? data.getData() : null;

            if (filePathCallbacks != null) {
                // 多文件上传
                if (requestCode == 1 && filePathCallbacks != null) {
                    Uri[] results = null;
                    if (resultCode == Activity.RESULT_OK) {
                        // OK with no intent is treated as a camera capture stored at cameraUri.
                        if (data == null) {
                            results = new Uri[]{cameraUri};
                        } else {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            // If both clip data and a data string are present, the single data
                            // string wins and replaces the clip list.
                            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    if (results != null) {
                        filePathCallbacks.onReceiveValue(results);
                        filePathCallbacks = null;
                    } else {
                        // The callback must be answered even on cancel, or the page's chooser
                        // cannot open again. Cancel gives null, and OK with no URIs gives
                        // cameraUri.
                        results = resultCode == Activity.RESULT_OK ? new Uri[]{cameraUri} : null;
                        filePathCallbacks.onReceiveValue(results);
                        filePathCallbacks = null;
                    }
                }
            } else if (filePathCallback != null) {
                if (result != null) {
                    String path = null;
                    Context ctx = getApplicationContext();
                    // Converts document URIs to file paths. For example, "primary:DCIM/a.jpg"
                    // becomes the external storage dir plus "/DCIM/a.jpg", while non-primary
                    // volumes leave path null.
                    if (DocumentsContract.isDocumentUri(ctx, result)) {
                        if ("com.android.externalstorage.documents".equals(result.getAuthority())) {
                            String docId = DocumentsContract.getDocumentId(result);
                            String[] split = docId.split(":");
                            String type = split[0];
                            if ("primary".equalsIgnoreCase(type)) {
                                path = Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(result.getAuthority())) {
                            String id = DocumentsContract.getDocumentId(result);
                            // Only numeric download ids are looked up; other ids keep the original
                            // URI.
                            if (TextUtils.isDigitsOnly(id)) {
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                                path = getDataColumn(ctx, contentUri, null, null);
                            }
                        } else if ("com.android.providers.media.documents".equals(result.getAuthority())) {
                            String docId = DocumentsContract.getDocumentId(result);
                            String[] split = docId.split(":");
                            String type = split[0];
                            Uri contentUri = null;
                            // A media id such as "image:42" queries the image table with _id = 42;
                            // other types leave contentUri null and path unset.
                            if ("image".equals(type)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }
                            if (contentUri != null) path = getDataColumn(ctx, contentUri, "_id=?", new String[]{split[1]});
                        }
                    } else if ("content".equalsIgnoreCase(result.getScheme())) {
                        path = getDataColumn(ctx, result, null, null);
                    } else if ("file".equalsIgnoreCase(result.getScheme())) {
                        path = result.getPath();
                    }
                    // When no path can be resolved, the original content URI is passed through
                    // unchanged.
                    Uri newUri = path != null ? Uri.fromFile(new File(path)) : result;
                    filePathCallback.onReceiveValue(newUri);
                } else {
                    filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK ? cameraUri : null);
                }
                filePathCallback = null;
            }
        } else if (2 == resultCode) {
            injectAppPhone();
        }
    }

    // ---- 文件路径解析 ----
    public static String getDataColumn(Context ctx, Uri uri, String selection, String[] selectionArgs) {
        // Reads the "_data" column of the first matching row and returns null when there are no
        // rows. getColumnIndexOrThrow throws if the provider lacks that column, and finally closes
        // the cursor on every path.
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = ctx.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page's history first and closes the activity only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // loadView is cancelled when the activity returns from the stopped state.
        if (loadView != null) loadView.cancel();
    }

    // ---- JS 桥接 ----
    public class JsBridge {

        /**
         * JsBridge methods are called on WebView's bridge thread, not the UI thread, which is why
         * app_call posts injectAppPhone through runOnUiThread.
         */
        public WeakReference<WebActivity> activityRef;

        public JsBridge(WeakReference<WebActivity> ref) {
            this.activityRef = ref;
        }

        @JavascriptInterface
        public void app_call() {
            final WebActivity activity = activityRef.get();
            // A logged-in user gets the phone pushed at once; otherwise login is started, and its
            // result code 2 triggers injection in onActivityResult.
            if (PrefsManager.getInstance().prefs.getBoolean("isLogin", false)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.injectAppPhone();
                    }
                });
            } else {
                // Request 2: request 1 is the file chooser's, whose branch would swallow the login result.
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), 2);
            }
        }

        @JavascriptInterface
        public void app_openDetil(String carId, String title, String imgUrl) {
            Context ctx = activityRef.get();
            Intent intent = new Intent(ctx, DetailWebActivity.class);
            // For carId "77" the URL is DETAIL_URL + "77?daxiangapp=android"; the title and image
            // URL are passed through for the detail screen's share data.
            intent.putExtra("url", AppConstants.DETAIL_URL + carId + "?daxiangapp=android");
            intent.putExtra("title", title);
            intent.putExtra("id", carId);
            intent.putExtra("imgUrl", imgUrl);
            ctx.startActivity(intent);
        }

        @JavascriptInterface
        public void app_back() {
            WebActivity activity = activityRef.get();
            // The weak reference may already be cleared, so finish is called only on a live
            // activity.
            if (activity != null) activity.finish();
        }
    }

    public class BitmapHolder {
        public Bitmap bitmap;
    }
}
