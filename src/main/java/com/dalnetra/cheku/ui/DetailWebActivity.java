/*
 * Shows a web page in a WebView and lets that page call back into the app. The launching Intent
 * supplies the URL, title, id, image URL and a share flag. initView finds the views, configures
 * the WebView and registers JsBridge. init uses those views, so initView must have run first; it
 * fills the title bar and loads the URL. Page scripts can close the screen, start the call flow or
 * open another detail page through JsBridge, and onActivityResult either runs the call flow or
 * hands files picked for a page upload to the pending upload callback, then clears it.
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
import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import app.splash.update.CallRunnable;
import app.splash.update.DetailWebChromeClient;
import app.splash.update.DetailWebViewClient;
import app.splash.update.ImageFetcher;
import app.splash.update.ImageObserver;
import app.splash.update.ShareOptionListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DetailWebActivity extends BaseActivity {
    /**
     * Recycled and set to null in onDestroy.
     */
    public Bitmap cachedBitmap;
    /**
     * Handed to the page as the upload result when the picker reports success but delivers no data
     * URI.
     */
    public Uri cameraUri;
    public FrameLayout backButton;
    public FrameLayout shareButton;
    public OptionsDialog shareDialog;
    public RelativeLayout titleBar;
    public TextView titleView;
    public WebView webView;
    public LoadView loadView;
    public String url;
    public String title;
    public String id;
    public String imgUrl;
    /**
     * Single-file upload callback; onActivityResult answers it at most once and then sets it to
     * null.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Multi-file counterpart of uploadMessage; onActivityResult checks it first, so when both are
     * set only this one receives the result.
     */
    public ValueCallback<Uri[]> uploadMessages;
    public String wxAppId = "YOUR_WECHAT_APP_ID";
    public IWXAPI wxApi;

    /**
     * Methods exposed to page JavaScript under the name "daxiang". WebView calls them off the main
     * thread, so each one posts its work with runOnUiThread. The activity is held through a weak
     * reference.
     */
    public class JsBridge {
        public WeakReference<DetailWebActivity> activityRef;

        public JsBridge(WeakReference<DetailWebActivity> activityWeakRef) {
            this.activityRef = activityWeakRef;
        }


        @android.webkit.JavascriptInterface
        public void app_back() {
            // The weak reference may already be cleared, in which case nothing is finished.
            DetailWebActivity.this.runOnUiThread(() -> {
                Activity activity = JsBridge.this.activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void app_call() {
            DetailWebActivity.this.runOnUiThread(() -> {
                DetailWebActivity activity = JsBridge.this.activityRef.get();
                // Logged-in users get CallRunnable straight away. Others go to LoginActivity with
                // request code 1, and a login result code of 2 is turned into CallRunnable by
                // onActivityResult. The event is recorded in both cases.
                boolean isLoggedIn = PrefsManager.getInstance().prefs.getBoolean("isLogin", false);
                if (isLoggedIn) {
                    activity.runOnUiThread(new CallRunnable(activity));
                } else {
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);
                }
                CommonUtils.onEvent("detail_stayphone");
            });
        }

        @android.webkit.JavascriptInterface
        public void app_openDetil(final String id, final String title, final String imgUrl) {
            DetailWebActivity.this.runOnUiThread(() -> {
                // Records a jump event with the page, id, title and label before navigating.
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("page", "详情页");
                eventData.put("detailid", id);
                eventData.put("title", title);
                eventData.put("label", "精心推荐");
                CommonUtils.reportEvent("jump_detail", eventData);

                Activity activity = JsBridge.this.activityRef.get();
                Intent intent = new Intent(activity, DetailWebActivity.class);
                // Builds the detail URL from the id; for id "42" it is AppConstants.DETAIL_URL
                // followed by "42?daxiangapp=android". Passing share as true makes the new screen
                // show its share button, as long as the title is non-empty.
                intent.putExtra("url", AppConstants.DETAIL_URL + id + "?daxiangapp=android");
                intent.putExtra("title", title);
                intent.putExtra("id", id);
                intent.putExtra("share", true);
                intent.putExtra("imgUrl", imgUrl);
                activity.startActivity(intent);
            });
        }
    }

    /**
     * Reads the "_data" column of the first matching row and returns it, or null when the provider
     * returns no cursor or no rows. The finally block closes the cursor even when
     * getColumnIndexOrThrow throws because the column is absent.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor safeCursor = null;
        String path = null;
        String[] projection = {"_data"};
        try {
            safeCursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (safeCursor != null) {
                if (safeCursor.moveToFirst()) {
                    path = safeCursor.getString(safeCursor.getColumnIndexOrThrow("_data"));
                }
            }
            return path;
        } finally {
            if (safeCursor != null) {
                safeCursor.close();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_web;
    }

    /**
     * Reads the Intent extras, starts the optional header image download and sets up the title bar
     * before loading the page.
     */
    @Override
    public void init() {
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        this.id = getIntent().getStringExtra("id");
        this.imgUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(this.imgUrl)) {
            // Fetches the image on an io thread and delivers it to ImageObserver on the main
            // thread; skipped when no image URL was passed.
            Observable.create(new ImageFetcher(this, this.imgUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageObserver(this));
        }
        Log.e("aaaaaaaaaaaaaaa", String.valueOf(this.url));
        boolean shareEnabled = getIntent().getBooleanExtra("share", false);
        // Both bars start hidden. The title bar appears only for a non-empty title, and the share
        // button only when the title is non-empty and the share extra is true.
        this.shareButton.setVisibility(View.GONE);
        this.titleBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.title)) {
            this.titleBar.setVisibility(View.VISIBLE);
            this.titleView.setText(this.title);
            if (shareEnabled) {
                this.shareButton.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty URL closes the screen instead of loading nothing.
        if (TextUtils.isEmpty(this.url)) {
            finish();
        } else {
            this.webView.loadUrl(this.url);
        }
    }

    /**
     * Finds the views and configures the WebView; the fields set here are used later by init, the
     * JsBridge callbacks and the click handlers.
     */
    @Override
    public void initView() {
        this.webView = findViewById(R.id.web);
        this.titleBar = findViewById(R.id.titlebar);
        this.backButton = findViewById(R.id.back);
        this.shareButton = findViewById(R.id.share);
        this.titleView = findViewById(R.id.title);
        WebSettings webSettings = this.webView.getSettings();
        // HTTPS pages may not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        // JavaScript must be on for the page to reach JsBridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        // Fixed at 100 percent so the page text ignores the system font scale.
        webSettings.setTextZoom(100);
        // 10485760 bytes is 10 MiB.
        webSettings.setAppCacheMaxSize(10485760L);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString());
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        // File URLs can still load, but scripts inside them cannot read other files or other
        // origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        WebView.setWebContentsDebuggingEnabled(true);
        this.webView.setVerticalScrollBarEnabled(false);
        // JsBridge gets a weak reference so the bridge does not keep a finished activity
        // reachable.
        WeakReference<DetailWebActivity> weakActivity = new WeakReference<>(this);
        // Page scripts reach the bridge as window.daxiang, for example daxiang.app_back().
        this.webView.addJavascriptInterface(new JsBridge(weakActivity), "daxiang");
        this.webView.setWebViewClient(new DetailWebViewClient(this));
        this.webView.setWebChromeClient(new DetailWebChromeClient(this));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailWebActivity.this.finish();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailWebActivity.showShareDialog(DetailWebActivity.this);
            }
        });
        // Both text views draw their glyphs through the icon font applied by
        // CommonUtils.setIconFont.
        TextView tvCall = findViewById(R.id.get_call);
        CommonUtils.setIconFont(this, tvCall);
        TextView tvMainCall = findViewById(R.id.maincall);
        CommonUtils.setIconFont(this, tvMainCall);
    }

    /**
     * Logs a share event on every call. The dialog and its ShareOptionListener are created only on
     * first use and reused afterwards.
     */
    public static void showShareDialog(DetailWebActivity activity) {
        CommonUtils.onEvent("detail_share");
        if (activity.shareDialog == null) {
            activity.shareDialog = new OptionsDialog(activity);
            activity.shareDialog.listener = new ShareOptionListener(activity);
        }
        activity.shareDialog.show();
    }

    /**
     * Result code 2 is checked before the request code, so it runs the call flow whatever request
     * produced it. Request code 1 is shared by the login screen and the upload picker, and it only
     * reaches the upload handling when an upload callback is pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 2) {
            runOnUiThread(new CallRunnable(this));
        } else if (requestCode == 1) {
            // Hands the picked file(s) back to the web page's upload callback
            if ((this.uploadMessage != null || this.uploadMessages != null)) {
                Uri uri = null;
                // On the single-file path, only a successful result that carries an Intent yields
                // a URI; anything else leaves it null.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    uri = intent.getData();
                }
                if (this.uploadMessages != null) {
                    if (requestCode == 1) {
                        Uri[] results = null;
                        if (resultCode == Activity.RESULT_OK) {
                            // A successful result without an Intent is treated as a camera capture
                            // into cameraUri.
                            if (intent == null) {
                                results = new Uri[]{this.cameraUri};
                            } else {
                                String dataString = intent.getDataString();
                                ClipData clipData = intent.getClipData();
                                // Multiple selections arrive in ClipData. A data string, when
                                // present, replaces them with that single URI.
                                if (clipData != null) {
                                    results = new Uri[clipData.getItemCount()];
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        results[i] = clipData.getItemAt(i).getUri();
                                    }
                                }
                                if (dataString != null) {
                                    results = new Uri[]{Uri.parse(dataString)};
                                }
                            }
                        }
                        if (results != null) {
                            this.uploadMessages.onReceiveValue(results);
                            this.uploadMessages = null;
                        } else {
                            // With no usable data, success falls back to cameraUri and a cancelled
                            // or failed pick sends null, which WebView treats as a cancelled
                            // choice. Clearing the field keeps a later result from reaching a
                            // callback that was already answered.
                            this.uploadMessages.onReceiveValue(resultCode == Activity.RESULT_OK ? new Uri[]{this.cameraUri} : null);
                            this.uploadMessages = null;
                        }
                    }
                } else if (this.uploadMessage != null) {
                    Uri newUri = null;
                    if (uri != null) {
                        Context context = getApplicationContext();
                        String path = null;
                        // Turns the picked URI into a file path where it can, then passes on a
                        // file URI, or the original URI when no path was found.
                        if (DocumentsContract.isDocumentUri(context, uri)) {
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                // A document id such as "primary:DCIM/a.jpg" splits into "primary"
                                // and "DCIM/a.jpg", which gives the external storage directory
                                // plus "/DCIM/a.jpg". Ids on other volumes leave path null.
                                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                                if ("primary".equalsIgnoreCase(split[0])) {
                                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                String id = DocumentsContract.getDocumentId(uri);
                                // Only numeric download ids are resolved, through the public
                                // downloads provider and its "_data" column.
                                if (TextUtils.isDigitsOnly(id)) {
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                                    path = getDataColumn(context, contentUri, null, null);
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                // An id such as "image:123" selects the images table and queries
                                // it for _id 123. Types other than image, video and audio leave
                                // path null.
                                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                                String type = split[0];
                                Uri contentUri = null;
                                if ("image".equals(type)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if ("video".equals(type)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else if ("audio".equals(type)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                }
                                if (contentUri != null) {
                                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                                }
                            }
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            // Other content URIs are queried directly for "_data"; file URIs
                            // already carry their path.
                            path = getDataColumn(context, uri, null, null);
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            path = uri.getPath();
                        }
                        newUri = path != null ? Uri.fromFile(new File(path)) : uri;
                        this.uploadMessage.onReceiveValue(newUri);
                    } else {
                        // Without a URI, success is taken as a camera capture and failure sends
                        // null.
                        this.uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? this.cameraUri : null);
                    }
                    this.uploadMessage = null;
                }
            }
        }
    }

    /**
     * Frees the cached bitmap's pixel memory once the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
    }

    /**
     * Back first steps through the WebView's history. Only when there is no page to go back to
     * does the default handling run, which closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    /**
     * When the user returns to this screen, a loading view is cancelled if one was set.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (this.loadView != null) {
            this.loadView.cancel();
        }
    }

}
