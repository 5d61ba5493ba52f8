/*
 * Lets the user pick car pictures from a grid, asks the server for a combined share image, then
 * opens NewsPagerActivity to show and share it. Pictures arrive as DetailBean.PicsBean items in
 * the "list" extra and are wrapped as unselected PhotoPicBean entries for PhotoPicAdapter. The
 * adapter reports each selection change through onTagsSelected, which stores the current URL list
 * and keeps a running count that sets the bottom bar's colour. A bottom-bar tap with at least five
 * URLs may first fetch the user profile with the saved token. It then posts a JSON body built by
 * ShareEquModel.getjson to the share endpoint, writes the returned bytes to a cache file and
 * passes that file's path on.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.DetailBean;
import com.dalnetra.cheku.bean.PhotoPicBean;
import com.dalnetra.cheku.bean.UserInfoBean;
import com.dalnetra.cheku.model.ShareEquModel;
import com.dalnetra.cheku.model.UserInfoModel;
import com.dalnetra.cheku.widget.LoadView;

import common.file.FileWriteUtils;
import app.util.CommonUtils;
import app.adapter.PhotoPicAdapter;
import app.callback.TagsListener;
import app.prefs.PrefsManager;
import app.prefs.ScreenUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PreViewPicActivity extends BaseActivity implements TagsListener, View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * Filled once in onCreate, one entry per picture from the intent, each starting unselected.
     * The adapter receives this same list.
     */
    public List<PhotoPicBean> photoList = new ArrayList<>();

    public FrameLayout backLayout;

    /**
     * Running count kept by onTagsSelected: one down for action 1, one up for any other action. It
     * only changes the bottom bar's look; the click handler checks urls instead.
     */
    public int selectedCount;

    public TextView confirmText;

    public CompositeDisposable disposables;

    public TextView titleText;

    public PhotoPicAdapter adapter;

    public LoadView loadView;

    public RelativeLayout bottomBar;

    /**
     * Read from the "id" extra and sent as the first argument of every ShareEquModel.getjson call.
     */
    public String shareId;

    /**
     * Latest tag list handed over by the adapter, null until the first selection change. Its first
     * five entries become the picture URLs in the request body.
     */
    public List<String> urls;

    /**
     * Content type of every request body posted to the share endpoint.
     */
    public final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    /**
     * One client is shared by all three request paths in onClick.
     */
    public OkHttpClient httpClient = new OkHttpClient(new OkHttpClient.Builder());

    /**
     * Layout id that onCreate passes to setContentView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        recyclerView = findViewById(R.id.recyclerview);

        disposables = new CompositeDisposable();

        // Four pictures per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        shareId = getIntent().getStringExtra("id");

        List<DetailBean.PicsBean> list = (List<DetailBean.PicsBean>) getIntent().getSerializableExtra("list");

        // Without the extra the method returns before the adapter, title and click listeners are
        // set up, so the grid stays empty and no button responds.
        if (list == null) {
            return;
        }
        for (DetailBean.PicsBean bean : list) {
            PhotoPicBean photo = new PhotoPicBean(bean.getPicPath(), false);
            photoList.add(photo);
        }


        adapter = new PhotoPicAdapter(this, photoList);
        // Registers this activity so the adapter's selection changes reach onTagsSelected.
        adapter.callback = this;
        recyclerView.setAdapter(adapter);

        backLayout = findViewById(R.id.back_ll);

        titleText = findViewById(R.id.title_name_tv);

        CommonUtils.setIconFont(PreViewPicActivity.this, findViewById(R.id.title_tv));

        titleText.setText("设备预览");




        backLayout.setOnClickListener(this);

        bottomBar = findViewById(R.id.bottom_bar);

        // Starts in the idle colour; onTagsSelected switches it once five pictures are picked.
        bottomBar.setBackgroundColor(getResources().getColor(R.color.bottom));

        confirmText = findViewById(R.id.confirm_tv);
        confirmText.setText("确定");
        // 获取布局对象
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        // 高度 ，注意：是 LayoutParams 对象
        param.height = ScreenUtil.dp2px(30);
        // 一定要重新设置一下
        bottomBar.setLayoutParams(param);
        confirmText.setTextColor(getResources().getColor(R.color.white));
        confirmText.setTextSize(15);

        // The whole bar, not just confirmText, is the tap target handled under R.id.bottom_bar.
        bottomBar.setOnClickListener(this);

    }

    /**
     * Called by the adapter on each selection change. The list is replaced rather than merged, so
     * urls always mirrors what the adapter last reported.
     */
    @Override
    public void onTagsSelected(int action, List<String> tags) {
        urls = tags;
        if (action == 1) {
            selectedCount--;
        } else {
            selectedCount++;
        }
        Log.e("number", "" + selectedCount);
        // Five selections turn the bar to the main colour and make it focusable. More than five
        // keep that colour but clear focusability, and fewer restore the idle colour. Example: six
        // picks then one removal goes 6 → 5, so the bar is focusable again.
        if (selectedCount == 5) {

            bottomBar.setFocusable(true);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.main_base_color));
        } else if (selectedCount > 5) {
            bottomBar.setFocusable(false);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.main_base_color));

        } else {
            bottomBar.setFocusable(false);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.bottom));
        }

    }

    /**
     * Only the back button and the bottom bar are wired to this listener; any other id falls
     * through the switch.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.bottom_bar:
                // Exactly five pictures are needed for the share image
                if (urls == null || urls.size() < 5) {

                    // More than five URLs also pass this check; only the first five are used
                    // below.
                    return;
                }

                // CommonUtils.isIntervalPassed(2000L) gates the request. When it returns false, the tap
                // does nothing.
                if (CommonUtils.isIntervalPassed(2000L)) {
                    // LoadView is created on first use and reused. It stays on screen until a
                    // callback or an error branch below dismisses it.
                    if (loadView == null) {
                        loadView = new LoadView(this);
                    }
                    loadView.show();
                    SharedPreferences prefs = PrefsManager.getInstance().prefs;
                    // An empty token, whether stored that way or absent, skips the profile lookup
                    // and sends the request anonymously in the outer else branch.
                    String token = prefs.getString("token", "");

                    if (!TextUtils.isEmpty(token)) {
                        // The observer below receives the profile result. Its subscription is
                        // tracked by disposables, which ties it to this screen's lifetime.
                        new UserInfoModel(disposables, new BaseObserver() {

                            @Override
                            public void _onError(Throwable e, int code, String msg) {
                                Log.e("eeeeeeeeeeee", e.toString());
                                // A failed profile lookup ends the flow without sending the share
                                // request.
                                loadView.dismiss();
                            }

                            @Override
                            public void onSuccess(Object object) {
                                if (object instanceof BaseBean) {
                                    BaseBean databean = (BaseBean) object;
                                    if (databean.isSuccess()) {
                                        UserInfoBean userInfo = (UserInfoBean) databean.getData();
                                        // Employee accounts pass the employee id as the fourth
                                        // argument and leave the third empty, the mirror of the
                                        // branch below.
                                        if (userInfo.getEmployeeInfo() != null) {

                                            // Argument order: share id, first URL, user id,
                                            // employee id, then URLs two to five.
                                            String json = ShareEquModel.getjson(shareId, urls.get(0), "", "" + userInfo.getEmployeeInfo().getId(), urls.get(1), urls.get(2), urls.get(3), urls.get(4));

                                            RequestBody body = RequestBody.create(jsonMediaType, json);
                                            Request.Builder builder = new Request.Builder();
                                            builder.url(System.getProperty("cheku.server", "https://api.vehicle-share.example") + "/car/shareCarDetailImg");
                                            builder.post(body);
                                            Request request = builder.build();
                                            // enqueue runs the call asynchronously, and OkHttp
                                            // invokes these callbacks on a background thread
                                            // rather than the main thread.
                                            httpClient.newCall(request).enqueue(new Callback() {

                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    Log.d("response", "onFailure: " + e.getMessage());
                                                    loadView.dismiss();
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    // Only a 200 status saves the body and opens the
                                                    // preview screen.
                                                    if (response.code() == 200) {
                                                        InputStream input = response.body().byteStream();
                                                        // The current time in milliseconds names the cache
                                                        // file, so each download gets a new file name.
                                                        String name = System.currentTimeMillis() + ".jpg";
                                                        String path = CommonUtils.getCacheDirPath(PreViewPicActivity.this) + name;

                                                        // NewsPagerActivity is opened only when the write
                                                        // succeeded, and it receives the file path as
                                                        // "newspath".
                                                        boolean written = FileWriteUtils.writeStreamToFile(path, input);
                                                        Log.e("xxxxxxxx", "" + written);
                                                        loadView.dismiss();
                                                        if (written) {
                                                            Intent intent = new Intent(PreViewPicActivity.this, NewsPagerActivity.class);
                                                            intent.putExtra("newspath", path);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                    // Closing the response releases its body and
                                                    // connection, whatever the status was.
                                                    response.close();
                                                }

                                            });

                                        } else {
                                            // Non-employee accounts put their user id in the third
                                            // argument and leave the fourth empty. If the profile
                                            // has neither record, no request is sent and the loading
                                            // view is dismissed.
                                            if (userInfo.getUserInfo() != null) {
                                                // Same request as the employee branch, but the user
                                                // id goes in the third argument.
                                                String json = ShareEquModel.getjson(shareId, urls.get(0), "" + userInfo.getUserInfo().getId(), "", urls.get(1), urls.get(2), urls.get(3), urls.get(4));

                                                RequestBody body = RequestBody.create(jsonMediaType, json);
                                                Request.Builder builder = new Request.Builder();
                                                builder.url(System.getProperty("cheku.server", "https://api.vehicle-share.example") + "/car/shareCarDetailImg");
                                                builder.post(body);
                                                Request request = builder.build();
                                                httpClient.newCall(request).enqueue(new Callback() {

                                                    @Override
                                                    public void onFailure(Call call, IOException e) {
                                                        Log.d("response", "onFailure: " + e.getMessage());
                                                        loadView.dismiss();
                                                    }

                                                    @Override
                                                    public void onResponse(Call call, Response response) throws IOException {
                                                        // Same handling as the employee branch: a 200 body
                                                        // goes to a timestamped cache file, which is then
                                                        // opened on success.
                                                        if (response.code() == 200) {
                                                            InputStream input = response.body().byteStream();
                                                            String name = System.currentTimeMillis() + ".jpg";
                                                            String path = CommonUtils.getCacheDirPath(PreViewPicActivity.this) + name;

                                                            boolean written = FileWriteUtils.writeStreamToFile(path, input);
                                                            Log.e("xxxxxxxx", "" + written);
                                                            loadView.dismiss();
                                                            if (written) {
                                                                Intent intent = new Intent(PreViewPicActivity.this, NewsPagerActivity.class);
                                                                intent.putExtra("newspath", path);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                        response.close();
                                                    }

                                                });
                                            } else {
                                                // A profile with neither record only hides the
                                                // loading view.
                                                loadView.dismiss();
                                            }
                                        }


                                    } else {
                                        // Code 401 sends the user to LoginActivity for a result,
                                        // with request code 3. Any other failure only shows the
                                        // server message.
                                        if (databean.getCode() == 401) {
                                            loadView.dismiss();
                                            CommonUtils.showToast(databean.getMsg());
                                            Intent intent = new Intent(PreViewPicActivity.this, LoginActivity.class);
                                            startActivityForResult(intent, 3);
                                        } else {
                                            loadView.dismiss();
                                            CommonUtils.showToast(databean.getMsg());
                                        }

                                    }
                                }
                            }
                        }, token);

                    } else {
                        // Without a token, both id arguments are empty strings.
                        String json = ShareEquModel.getjson(shareId, urls.get(0), "", "", urls.get(1), urls.get(2), urls.get(3), urls.get(4));

                        RequestBody body = RequestBody.create(jsonMediaType, json);
                        Request.Builder builder = new Request.Builder();
                        builder.url(System.getProperty("cheku.server", "https://api.vehicle-share.example") + "/car/shareCarDetailImg");
                        builder.post(body);
                        Request request = builder.build();
                        httpClient.newCall(request).enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d("response", "onFailure: " + e.getMessage());
                                loadView.dismiss();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // A 200 body is streamed to a new cache file, and the preview
                                // opens only if the write succeeds.
                                if (response.code() == 200) {
                                    InputStream input = response.body().byteStream();
                                    String name = System.currentTimeMillis() + ".jpg";
                                    String path = CommonUtils.getCacheDirPath(PreViewPicActivity.this) + name;
                                    Log.e("path----------------------------", path);
                                    boolean written = FileWriteUtils.writeStreamToFile(path, input);
                                    Log.e("xxxxxxxx", "" + written);
                                    loadView.dismiss();
                                    if (written) {
                                        Intent intent = new Intent(PreViewPicActivity.this, NewsPagerActivity.class);
                                        intent.putExtra("newspath", path);
                                        startActivity(intent);
                                    }
                                }
                                response.close();
                            }

                        });


                    }


                }

                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading view if it is still showing when the screen closes, and drops a
        // pending profile request.
        if (loadView != null && loadView.isShowing()) {
            loadView.dismiss();

        }
        // CompositeDisposable.clear disposes the tracked subscriptions but leaves the container
        // usable, which is standard RxJava behaviour.
        disposables.clear();

    }

}
