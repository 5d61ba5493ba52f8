/*
 * Lets the user pick car photos, uploads each chosen image in turn to remote storage, and shows
 * the resulting URLs in a three-column grid. A grid tap requests permission, and openPicker then
 * launches the picker with request code 188 or 909. The picker result flows through
 * onActivityResult into handleSelectResult, which queues the images in pendingUploads.
 * uploadNextMedia then uploads them one at a time, each completion handler starting the next, with
 * uploading and uploadIndex shared across the chain. Submit copies the URLs into App.selectedPics
 * only when there are at least five.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.bean.UppicBean;
import com.dalnetra.cheku.model.UploadTokenModel;

import app.util.CommonUtils;
import com.grant.callback.PermissionCallback;
import com.permission.request.helper.PermissionHelper;
import app.adapter.PhotoGridAdapter;
import app.dialog.TipsDialog;
import app.callback.ItemClickListener;
import app.splash.update.CarPicUploadObserver;
import app.prefs.AppConstants;
import app.prefs.DividerItemDecoration;
import app.prefs.ImageLoader;
import app.prefs.PrefsManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

// =========================================================================
// UpCarPicActivity — 车辆图片上传
// =========================================================================
public class UpCarPicActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {

    public PhotoGridAdapter    adapter;
    /**
     * Backs the grid adapter, so each change is followed by notifyDataSetChanged; holds URLs
     * restored from App.selectedPics plus AppConstants.IMG_URL joined to each uploaded key.
     */
    public List<String>        picUrls   = new ArrayList<>();
    /**
     * Picker limit; starts at 1 but every grid tap sets it to 60 before the picker opens.
     */
    public int                 maxSelect = 1;
    public List<LocalMedia>    selectedMedia;
    /**
     * handleSelectResult queues images only when this is 6, which the grid tap sets.
     */
    public int                 maxNum;
    /**
     * True while an upload chain is running, so new selections are appended to the queue instead
     * of starting a second chain.
     */
    public boolean             uploading;
    public TextView            submitButton;
    public RecyclerView        recyclerView;
    public CompositeDisposable disposables;
    public String              uploadToken;
    public List<UppicBean>     pendingUploads = new ArrayList<>();
    /**
     * Position in pendingUploads of the image being uploaded; it is reset to 0 when the queue
     * finishes.
     */
    public int                 uploadIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carpicupload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        recyclerView = findViewById(R.id.recyclerView);
        disposables  = new CompositeDisposable();
        submitButton = findViewById(R.id.submitButton);

        // 获取七牛上传 Token
        new UploadTokenModel(disposables, new CarPicUploadObserver(this));

        submitButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoGridAdapter(this, picUrls);
        // Every position opens the picker; uploadIndex is reset only when idle, so a running chain
        // keeps its place.
        adapter.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 点击图片项 → 打开图片选择器
                if (!uploading) uploadIndex = 0;
                maxSelect = 60;
                maxNum = 6;
                if (picUrls.size() < maxSelect) {
                    PermissionHelper.request(UpCarPicActivity.this, UpCarPicActivity.this, null);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.item_decoration_16));

        // 加载已上传图片
        App.ensureInit();
        // Restores URLs chosen on an earlier visit, so they appear in the grid again.
        if (App.selectedPics != null) {
            App.ensureInit();
            picUrls.addAll(App.selectedPics);
            adapter.notifyDataSetChanged();
        }

        // 弹窗提示
        if (!PrefsManager.getInstance().prefs.getBoolean("istips", false)) {
            // Shown on each creation while the "istips" preference is false.
            TipsDialog dialog = new TipsDialog(this);
            dialog.show();
        }
    }

    /** 按请求码打开图片选择器 */
    @Override
    public void openPicker(int type) {
        // Both types open the same picker under different request codes; type 200 passes an extra
        // true to the selection model, and both results reach handleSelectResult.
        if (type == 100) {
        PictureSelector selector = new PictureSelector(UpCarPicActivity.this);
        PictureSelectionModel builder = new PictureSelectionModel(selector, 1);
            builder.selectionConfig.maxSelectNum = maxSelect;
            builder.imageEngine(ImageLoader.getInstance());
            builder.forResult(188);
        } else if (type == 200) {
            PictureSelector selector = new PictureSelector(UpCarPicActivity.this);
            PictureSelectionModel builder = new PictureSelectionModel(selector, 1, true);
            builder.selectionConfig.maxSelectNum = maxSelect;
            builder.imageEngine(ImageLoader.getInstance());
            builder.forResult(909);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, whatever the request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 909:
                handleSelectResult(data);
                break;
            case 188:
                handleSelectResult(data);
                break;
        }
    }

    public void handleSelectResult(Intent data) {
        selectedMedia = PictureSelector.obtainMultipleResult(data);
        // Selections are dropped without notice while uploadToken is empty, since no upload could
        // be authorised.
        if (selectedMedia != null && selectedMedia.size() > 0 && !TextUtils.isEmpty(uploadToken)) {
            for (LocalMedia media : selectedMedia) {
                UppicBean bean = new UppicBean();
                bean.setMaxnum(maxNum);
                bean.setRealPath(media.getRealPath());
                bean.setPath(media.getPath());
                if (maxNum == 6) {
                    pendingUploads.add(bean);
                }
            }
            // When a chain is already running, the newly appended items are still reached, because
            // uploadNextMedia rereads pendingUploads.size() on every step.
            if (maxNum == 6 && !uploading) {
                UpCarPicActivity.this.uploadNextMedia();
            }
        }
    }

    /** 依次上传待传图片到七牛 */
    public final void uploadNextMedia() {
        if (uploadIndex < pendingUploads.size()) {
            uploading = true;
            UppicBean media = pendingUploads.get(uploadIndex);
            String path = media.getRealPath();
            // Falls back to the picker's path when no real path is reported.
            if (TextUtils.isEmpty(path)) path = media.getPath();

            File file = new File(path);
            // The key is a random 32-hex UUID under "car/source/" plus everything from the last
            // dot; for example "/sdcard/a.jpg" becomes "car/source/<hex>.jpg", and a path with no
            // dot gets no extension.
            String key = new StringBuilder("car/source/")
                    .append(UUID.randomUUID().toString().replace("-", "").toLowerCase())
                    .append(path.lastIndexOf(".") < 0 ? "" : path.substring(path.lastIndexOf("."))).toString();

                UploadOptions uploadOptions = new UploadOptions(null, null, true, null, null);
                App.ensureInit();
                Log.e("xxxxxxxxxxxxxx", "" + App.uploadManager);
                App.ensureInit();
                App.uploadManager.put(file, key, uploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String uploadKey, ResponseInfo info, JSONObject object) {
                        // The stored URL is built from the "key" field of the server's JSON reply,
                        // not from the local key.
                        if (info.isOK()) {
                            try {
                                String keyStr = object.getString("key");
                                Log.e("xxxxxxxxxxxxxx", "" + System.currentTimeMillis());
                                picUrls.add(AppConstants.IMG_URL + keyStr);
                                adapter.notifyDataSetChanged();
                                uploading = false;
                            } catch (Exception ignored) {
                                CommonUtils.showToast("图片上传失败");
                            }
                        } else {
                            CommonUtils.showToast("图片上传失败");
                        }
                        // The chain advances after both success and failure, so one bad image does
                        // not stop the rest. With three queued items, indices 0, 1 and 2 upload in
                        // turn, and after index 2 the queue is cleared and the index reset.
                        if (uploadIndex < pendingUploads.size() - 1) {
                            uploadIndex++;
                            UpCarPicActivity.this.uploadNextMedia();
                        } else {
                            uploadIndex = 0;
                            pendingUploads.clear();
                            uploading = false;
                        }
                    }
                }, uploadOptions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscription made for the upload-token request.
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitButton) {
            // With four or fewer URLs a toast is shown instead. Otherwise App.selectedPics is
            // replaced with the grid's list and result code 20 goes back to the caller.
            if (picUrls.size() > 0 && picUrls.size() >= 5) {
                App.ensureInit();
                App.selectedPics.clear();
                App.ensureInit();
                App.selectedPics.addAll(picUrls);
                setResult(20);
                finish();
            } else {
                CommonUtils.showToast("请至少上传五张照片");
            }
        }
    }
}
